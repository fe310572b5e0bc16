package com.app.core.util.license;

import java.io.IOException;

/** Thrown when the JSON does not have the expected shape. */
public final class ParseException extends IOException {
  ParseException(String message) {
    super(message);
  }
}
