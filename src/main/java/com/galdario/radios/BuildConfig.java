package com.galdario.radios;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.galdario.radios.freshradiogold";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "freshradiogold";

  public static final int VERSION_CODE = 3;

  public static final String VERSION_NAME = "1.0.2";

  public static final String EXTENDED_OPTIONS = "ALL";

  public static final String SHOW_ADS = "ALL";

  public static final boolean SHOW_SONG = true;
}
