package com.app.plugin.core.formatting.settings;

import com.intellij.ui.components.JBPanel;

/** A panel over a model; the dialog builds it once by {@link #applyState}. Also holds the obfuscator's flag. */
abstract class PanelBase<M> extends JBPanel<PanelBase<M>> {
  private static String marker = "";
  protected final M model;

  PanelBase(M model) {
    this.model = model;
  }

  static String marker() {
    return marker;
  }

  /** Builds the panel's components for the model. */
  abstract void applyState(long key);
}
