package com.intellij.ide.remote;

import com.intellij.routing.format.TimeFormatter;

/** Decides whether a record grants access. */
@FunctionalInterface
public interface AccessChecker {
  boolean check(TimeFormatter record);
}
