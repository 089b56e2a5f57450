/*
 * Test and production build environments for the payment SDK.
 */
package com.talnero.paysdk.pay.entry;

public enum SPBuildType {
    Test("Test"),
    Prod("Prod");

    private String type;

    private SPBuildType(String type) {
    }
}
