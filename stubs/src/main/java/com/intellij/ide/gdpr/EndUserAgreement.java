// Stand-in for the host's end-user agreement store: accepted versions and texts by agreement name, in memory.
package com.intellij.ide.gdpr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EndUserAgreement {
  private static final Map<String, Version> accepted = new ConcurrentHashMap<>();
  private static final Map<String, String> contents = new ConcurrentHashMap<>();

  private EndUserAgreement() {
  }

  /** The name the host's end-user agreement is kept under. */
  public static String getAgreementName() {
    return "end-user-agreement";
  }

  public static Version getAcceptedVersion(String name) {
    return accepted.getOrDefault(name, Version.UNKNOWN);
  }

  public static void updateContent(String name, String content) {
    contents.put(name, content);
  }
}
