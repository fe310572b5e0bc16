package com.intellij.ide.dialogs;

import com.intellij.openapi.Disposable;
import java.awt.BorderLayout;
import javax.swing.JPanel;

/** The connection dialog's content: a bordered panel over the dialog's model, disposed with the dialog. */
public class BorderPanel extends JPanel implements Disposable {
  private final CacheProvider model;
  private final ConnectionDialog dialog;

  BorderPanel(CacheProvider model, long key, ConnectionDialog dialog) {
    super(new BorderLayout());
    this.model = model;
    this.dialog = dialog;
  }

  @Override
  public void dispose() {
    removeAll();
  }
}
