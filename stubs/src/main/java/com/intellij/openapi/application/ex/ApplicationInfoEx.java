// Stand-in for the host's product information: its build and build dates, and the subscription form and tips it offers (the stand-in host offers none).
package com.intellij.openapi.application.ex;

import com.intellij.openapi.util.BuildNumber;

import java.util.Calendar;

public abstract class ApplicationInfoEx extends com.intellij.openapi.application.ApplicationInfo {
  public abstract BuildNumber getBuild();

  public abstract Calendar getBuildTime();

  public abstract Calendar getMajorReleaseBuildDate();

  public String getSubscriptionFormId() {
    return null;
  }

  public boolean areSubscriptionTipsAvailable() {
    return false;
  }

  public boolean isEAP() {
    return false;
  }
}
