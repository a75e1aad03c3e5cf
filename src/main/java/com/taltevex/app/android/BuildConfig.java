package com.taltevex.app.android;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String packageName = "com.taltevex.app.android";
  public static final String buildType = "release";
  public static final String flavor = "common";
  public static final int versionCode = 2026;
  public static final String versionName = "2.2.6";
}
