package com.intellij.routing.format;

/** The base of the records. */
public abstract class BaseTimeFormatter implements TimeFormatter {
}
