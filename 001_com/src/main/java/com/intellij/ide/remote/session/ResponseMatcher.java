package com.intellij.ide.remote.session;

/** Decides whether a response, or its error, ends the retries. */
@FunctionalInterface
public interface ResponseMatcher<T> {
  boolean matches(T response, Throwable error);
}
