package com.intellij.ide.statistics.logger;

/** A value of a logged event's field; the values are read from static fields by hidden ids. */
public enum EventValue {
}
