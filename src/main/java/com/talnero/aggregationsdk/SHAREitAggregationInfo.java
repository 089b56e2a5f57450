/*
 * Build identification constants; the version fields mirror the generated build configuration, so
 * both report the same values.
 */
package com.talnero.aggregationsdk;

public class SHAREitAggregationInfo {
    public static final String GIT_VERSION = "e0ba2d87a1eb7843b3b3245b383bcb63be562b1c";
    public static final String BUILD_TIME = "Tue Dec 31 19:06:24 CST 2019";
    public static final String VERSION_NAME = BuildConfig.VERSION_NAME;
    public static final int VERSION_CODE = BuildConfig.VERSION_CODE;
}
