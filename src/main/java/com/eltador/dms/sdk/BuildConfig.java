package com.eltador.dms.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.eltador.dms.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "horizon";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "a.3.0_v2.6.1";
}
