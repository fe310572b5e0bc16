// Stand-in for the host's notification panel; only its status levels are used.
package com.intellij.ui;

public class EditorNotificationPanel {
  public enum Status { Info, Success, Warning, Error, Promo }
}
