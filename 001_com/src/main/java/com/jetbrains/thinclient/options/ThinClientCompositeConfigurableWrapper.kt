package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable

/** A remote settings page together with the child pages placed under it. */
internal class ThinClientCompositeConfigurableWrapper(parent: ThinClientRemoteConfigurable, child: Configurable)
  : HierarchicalConfigurable by parent, Configurable.Composite {
  private val children = mutableListOf(child)

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable = also { if (configurable != null) children += configurable }

  override fun getConfigurables(): Array<Configurable> = children.toTypedArray()
}
