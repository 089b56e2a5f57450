package com.talnero.aggregationsdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talnero.aggregationsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "unity";
  public static final int VERSION_CODE = 10008;
  public static final String VERSION_NAME = "1.0.8.8";
}
