package com.r.R.w.formatting;

import com.account.core.model.Item;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.r.R.w.license.SettingsStore;

import java.util.List;

/** Licence helpers for items. */
public final class LicenseUtil {
  /** The list entry that stands for the product's own paid plug-ins. */
  public static final Item product = new Item("product");

  private LicenseUtil() {
  }

  /** The default product has no product code; it is not licensed through steps. */
  public static boolean isDefaultProduct(Item item) {
    return item.getCode() == null;
  }

  /** The host's paid plug-ins that are disabled. */
  public static List<IdeaPluginDescriptor> getDisabledPaidPlugins() {
    return PluginManagerCore.getPlugins().stream().filter(plugin -> !plugin.isEnabled() && plugin.getProductCode() != null).toList();
  }

  /** Whether the item's licence may come from the settings, overriding the others. */
  public static boolean hasLicenseOverride(Item item, long key, Delegate delegate) {
    return delegate.findSteps(item).stream().anyMatch(step -> step instanceof SettingsStore);
  }
}
