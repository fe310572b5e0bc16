package com.account.plugin.core;

/**
 * Builds the links of the account pages from the base address the setting {@code r.licensing.url} gives;
 * without it there is no link.
 */
public final class Session {
  private static final Session CURRENT = new Session();

  private Session() {
  }

  public static Session current() {
    return CURRENT;
  }

  public Session getProvider() {
    return this;
  }

  public Session getBuilder() {
    return this;
  }

  /** The account page for a plan, in the given language; null when no base address is set. */
  public String buildUrl(String language, String planId, String path, long key) {
    String base = System.getProperty("r.licensing.url");
    if (base == null) return null;
    return base + (path == null ? "" : path) + "?lang=" + language + (planId == null ? "" : "&plan=" + planId);
  }
}
