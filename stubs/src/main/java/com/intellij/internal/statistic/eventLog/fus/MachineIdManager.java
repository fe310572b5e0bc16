// Stand-in for the host's machine-id service: a salted SHA-256 of this machine's host name and user, or null when unknown.
package com.intellij.internal.statistic.eventLog.fus;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

public final class MachineIdManager {
  public static final MachineIdManager INSTANCE = new MachineIdManager();

  private MachineIdManager() {
  }

  public String getAnonymizedMachineId(String salt) {
    try {
      String machine = InetAddress.getLocalHost().getHostName() + "/" + System.getProperty("user.name");
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.update(salt.getBytes(StandardCharsets.UTF_8));
      return HexFormat.of().formatHex(digest.digest(machine.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      return null;
    }
  }
}
