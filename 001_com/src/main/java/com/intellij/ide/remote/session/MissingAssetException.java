package com.intellij.ide.remote.session;

/** The missing-asset failure under this package's name. */
public class MissingAssetException extends com.intellij.ide.remote.MissingAssetException {
  public MissingAssetException(String message, long key) {
    super(message, key);
  }
}
