package com.intellij.ide.feedback;

import com.intellij.openapi.ui.DialogWrapper;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Cancels a dialog when its window is closed. */
public class WindowCloser extends WindowAdapter {
  private final DialogWrapper dialog;

  public WindowCloser(DialogWrapper dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    dialog.doCancelAction();
  }
}
