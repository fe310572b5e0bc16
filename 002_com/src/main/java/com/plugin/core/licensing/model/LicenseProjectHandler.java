package com.plugin.core.licensing.model;

import com.account.core.model.Descriptor;
import java.io.File;
import java.util.Date;

/** Describes the licence of one licensed project: its item and the licence file. */
public class LicenseProjectHandler extends Descriptor {
  private final File licenseFile;

  public LicenseProjectHandler(LicensedProject project, String token, long key, File licenseFile) {
    super(project.item(), project.name());
    this.licenseFile = licenseFile;
  }

  /** The licence file's last change, else when this was made. */
  @Override public Date getTimestamp() {
    return licenseFile.isFile() ? new Date(licenseFile.lastModified()) : super.getTimestamp();
  }
}
