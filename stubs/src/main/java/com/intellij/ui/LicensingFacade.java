// Stand-in for the host's licensing facade: what a licensed plug-in reports of its licence.
package com.intellij.ui;

public class LicensingFacade {
  private final String licensedTo;

  public LicensingFacade(String licensedTo) {
    this.licensedTo = licensedTo;
  }

  public String getLicensedToMessage() {
    return licensedTo;
  }
}
