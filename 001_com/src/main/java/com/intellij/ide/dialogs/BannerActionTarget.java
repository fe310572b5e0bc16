package com.intellij.ide.dialogs;

/** A banner action that a check rejected, thrown and caught as its outcome. */
public class BannerActionTarget extends Exception {
  public BannerActionTarget(String message) {
    super(message);
  }
}
