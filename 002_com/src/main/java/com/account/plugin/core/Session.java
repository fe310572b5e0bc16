package com.account.plugin.core;

import com.account.core.model.Item;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;

/**
 * Builds the links of the licensing pages (account, trial, feedback) from the base address the setting
 * {@code r.licensing.url} gives; without it there is no link.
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

  public static Session getInstance() {
    return current();
  }

  public Session getUrls() {
    return this;
  }

  /** The item pages: where to buy an item, or update to it. */
  public com.product.plugin.core.LicenseInfo getLicenseInfo() {
    return (item, update) -> buildUrl(item.getLanguage(), item.getCode(), update ? "update" : "buy", 0L);
  }

  /** The page to buy the item, or to update to it. */
  public String pageUrl(Item item, boolean update) {
    return getLicenseInfo().buildUrl(item, update);
  }

  /** The page that tells the item's wizard was cancelled. */
  public String cancelled(Item item, boolean update) {
    return buildUrl(item.getLanguage(), item.getCode(), "cancelled", 0L);
  }

  /** The page that tells the item's wizard was closed. */
  public String closed(Item item, boolean update) {
    return buildUrl(item.getLanguage(), item.getCode(), "closed", 0L);
  }

  public Session getFeedback() {
    return this;
  }

  public ApplicationInfoImpl getProductInfo() {
    return ApplicationInfoImpl.getShadowInstance();
  }

  /** The trial page of the item, in the user's language. */
  public String getTrialUrl(Item item, boolean anonymous) {
    return buildUrl(item.getLanguage(), item.getCode(), anonymous ? "trial" : "trial/account", 0L);
  }

  /** A page under the base address, with up to two query values; null when no base address is set. */
  public String buildUrl(String first, String second, String path, long key) {
    String base = System.getProperty("r.licensing.url");
    if (base == null) return null;
    return base + (path == null ? "" : path) + "?a=" + first + (second == null ? "" : "&b=" + second);
  }
}
