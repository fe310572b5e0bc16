// Stand-in for the host's application info: its build and build dates.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.util.BuildNumber;

import java.util.Calendar;

public abstract class ApplicationInfoEx {
  public abstract BuildNumber getBuild();

  public abstract Calendar getBuildTime();

  public abstract Calendar getMajorReleaseBuildDate();
}
