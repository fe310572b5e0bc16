// Stand-in for the host's machine id: a hash of this machine's host and user names with the product name.
package com.intellij.internal.statistic.eventLog.fus;

import java.util.UUID;

public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  private MachineIdManager() {
  }

  public String getAnonymizedMachineId(String productName) {
    String seed = System.getProperty("user.name", "") + "@" + System.getenv().getOrDefault("HOSTNAME", "") + "/" + productName;
    return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
  }
}
