/*
 * Supplies one fixed separator string for composing keys.
 */
package com.talnero.ads.base;

public class KeySeparator {

    public static String getSeparator() {
        return "_[p|i|b|t]_";
    }

}
