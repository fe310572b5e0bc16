// Stand-in for the embedded browser's request callback.
package org.cef.callback;

public interface CefCallback {
  void Continue();

  void cancel();
}
