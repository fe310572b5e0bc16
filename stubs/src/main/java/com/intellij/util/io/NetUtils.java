// Stand-in for the host's network helpers: the advice shown with a network error.
package com.intellij.util.io;

public final class NetUtils {
  public static final NetUtils INSTANCE = new NetUtils();

  private NetUtils() {
  }

  public String getNetworkErrorSolutionMessage(Throwable error, boolean proxy) {
    return proxy ? "Check the proxy settings." : "Check the network connection.";
  }
}
