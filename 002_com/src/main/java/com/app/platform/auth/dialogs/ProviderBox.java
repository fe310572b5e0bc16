package com.app.platform.auth.dialogs;

import com.intellij.ui.components.JBBox;

/** The row of single-sign-on provider buttons. */
final class ProviderBox extends JBBox {
  ProviderBox(int axis) {
    super(axis);
    setOpaque(false);
  }
}
