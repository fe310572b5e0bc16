// Stand-in for the host's application info: a host built when this class loads, with no product of its own.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.util.BuildNumber;

import java.util.Calendar;

public class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();
  private final Calendar built = Calendar.getInstance();

  public static ApplicationInfoImpl getShadowInstance() {
    return INSTANCE;
  }

  @Override
  public BuildNumber getBuild() {
    return new BuildNumber("HOST", "0.0");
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
