package com.selvoro.horizonclient;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.selvoro.horizonclient";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 159;
  public static final String VERSION_NAME = "1.5.9";
  public static final boolean IS_LOGGABLE = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.selvoro.horizonclient";
}
