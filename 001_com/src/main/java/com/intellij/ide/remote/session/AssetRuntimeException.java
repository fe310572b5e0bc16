package com.intellij.ide.remote.session;

/** An asset could not be read. */
public class AssetRuntimeException extends RuntimeException {
  public AssetRuntimeException(AssetLoader loader, Throwable cause) {
    super(cause);
  }
}
