package com.plugin.core.licensing;

import java.text.MessageFormat;

/** Formats the licensing messages; its other names are subclasses. */
public class MessageFormatter {
  protected MessageFormatter() {
  }

  public static String format(String pattern, Object... args) {
    return MessageFormat.format(pattern, args);
  }

  public static String message(String pattern, Object... args) {
    return format(pattern, args);
  }

  /** The space above a licence page's content, unscaled. */
  public static int getIndent() {
    return 20;
  }
}
