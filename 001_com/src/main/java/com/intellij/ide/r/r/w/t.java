package com.intellij.ide.r.r.w;

import com.intellij.ide.dialogs.Y;
import javax.swing.JPanel;

/** A panel over a page controller, made for a target. */
abstract class t<T> extends JPanel {
  protected final Y target;
  protected final T controller;

  t(Y target, T controller, long key) {
    this.target = target;
    this.controller = controller;
  }

  abstract void Q(long key);
}
