// Stand-in for the host's product information, read from the system properties r.host.name, r.host.version and r.host.build; built when this class loads.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.util.BuildNumber;

import java.util.Calendar;

public final class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl SHADOW = new ApplicationInfoImpl();
  private final Calendar built = Calendar.getInstance();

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

  @Override
  public BuildNumber getBuild() {
    return new BuildNumber("HOST", getVersionName());
  }

  @Override
  public Calendar getBuildTime() {
    return (Calendar) built.clone();
  }

  @Override
  public Calendar getMajorReleaseBuildDate() {
    return (Calendar) built.clone();
  }
}
