// Stand-in for the host's product information, read from the system properties r.host.name, r.host.version and r.host.build.
package com.intellij.openapi.application.impl;

public final class ApplicationInfoImpl {
  private static final ApplicationInfoImpl SHADOW = new ApplicationInfoImpl();

  private ApplicationInfoImpl() {
  }

  public static ApplicationInfoImpl getShadowInstance() {
    return SHADOW;
  }

  public String getFullApplicationName() {
    return System.getProperty("r.host.name", "Host") + " " + getVersionName();
  }

  public String getVersionName() {
    return System.getProperty("r.host.version", "");
  }

  public int getBuildNumber() {
    return Integer.getInteger("r.host.build", 0);
  }
}
