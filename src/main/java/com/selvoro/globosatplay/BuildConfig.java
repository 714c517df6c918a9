package com.selvoro.globosatplay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selvoro.muuandroidv1";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "6.7.1";
  public static final int VERSION_CODE = 207;
}
