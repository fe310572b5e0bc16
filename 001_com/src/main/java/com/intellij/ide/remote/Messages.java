package com.intellij.ide.remote;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** The remote-session messages, by key. */
public final class Messages {
  private Messages() {
  }

  public static String get(String key, long salt) {
    try {
      return ResourceBundle.getBundle("messages.RemoteSessionBundle").getString(key);
    }
    catch (MissingResourceException e) {
      return key;
    }
  }
}
