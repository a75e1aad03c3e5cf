package com.taltevex.app.android;

public final class Permissions {

  public static final class JPushPermission {

    /**
     * Custom permission string under the app's own package, used for JPush messages.
     */
    public static final String jpushMessage = "com.taltevex.app.android.permission.JPUSH_MESSAGE";
  }
}
