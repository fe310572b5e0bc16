package com.app.core.util.license;

/** Thrown when a visitor rejects a value; the parse ends quietly with what was collected. */
final class SkipException extends RuntimeException {
  SkipException() {
    super(null, null, false, false);
  }
}
