package com.intellij.ide.remote;

/** A provider that reports its status and can release what it holds. */
public interface ExtendedProvider {
  void releaseTicket(long key);

  void reportStatus(int nestedReconnectCount, int timeSecond);
}
