// Stand-in for the host's plug-in descriptor: its id and the modules it declares.
package com.intellij.ide.plugins;

import com.intellij.openapi.extensions.PluginId;

import java.util.List;

public interface IdeaPluginDescriptor {
  PluginId getPluginId();

  /** Module name to the extension point names that module registers extensions on. */
  java.util.Map<String, List<String>> getModuleExtensions();

  String getName();

  boolean isEnabled();

  /** The product code of a paid plug-in; null for a free one. */
  String getProductCode();
}
