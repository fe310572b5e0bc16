package com.intellij.ide.remote;

/** A stored asset is missing or unreadable. */
public class MissingAssetException extends Exception {
  public MissingAssetException(String message, long key) {
    super(message);
  }
}
