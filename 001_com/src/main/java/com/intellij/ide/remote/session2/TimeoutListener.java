/*
 * Single-method callback taking a timeout as a long, so a lambda can implement it.
 */
package com.intellij.ide.remote.session2;

public interface TimeoutListener {
  void onTimeout(long timeout);
}
