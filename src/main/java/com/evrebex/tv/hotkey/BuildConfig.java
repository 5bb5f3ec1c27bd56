package com.evrebex.tv.hotkey;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evrebex.tv.hotkey";
  public static final String BUILD_TYPE = "release638";
  public static final String FLAVOR = "general";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0-002172-0c0596b";
}
