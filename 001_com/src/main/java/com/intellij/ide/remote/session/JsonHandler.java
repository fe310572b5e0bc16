package com.intellij.ide.remote.session;

/** Receives what a JSON reader finds. */
public interface JsonHandler {
  boolean invokeAndStore(String method, long magic, String value);

  boolean incrementIfMatches(long magic, String code);

  boolean decrementIfMatches(long magic, String code);

  boolean tryAcquire(String tag, long magic);

  boolean release(long magic, String value);
}
