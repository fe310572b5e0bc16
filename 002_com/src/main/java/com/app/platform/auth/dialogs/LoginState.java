package com.app.platform.auth.dialogs;

/** Whether the user is signed in; also holds the obfuscator's flag. */
public enum LoginState {
  LOGGED_IN, LOGGED_OUT;

  private static volatile String tag = "";

  public static String getTag() {
    return tag;
  }

  public static void setTag(String value) {
    tag = value;
  }

  public static String getMessage() {
    return getTag();
  }
}
