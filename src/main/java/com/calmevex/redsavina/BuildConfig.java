package com.calmevex.redsavina;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.calmevex.redsavina";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final int VERSION_CODE = 107;
  public static final String VERSION_NAME = "1.4.9.47";
  public static final String APP_KEY = "YOUR_APP_KEY";
  public static final String XMPP_ANONY_ACC = "announce_test@chat.example";
  public static final String XMPP_ANONY_PWD = "YOUR_XMPP_PASSWORD";
}
