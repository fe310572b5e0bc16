package com.intellij.ide.remote.session;

import java.util.Map;

/** Makes a request from its parameters; told whether it is a retry. */
@FunctionalInterface
public interface RequestFactory<T> {
  T create(Map map, boolean retry) throws Throwable;
}
