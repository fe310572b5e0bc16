package com.r.R.w.formatting;

import java.awt.BorderLayout;
import java.awt.Color;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The status line under a plug-in chooser: a message, shown as an alert while no paid item is selected. */
public class ConsentLinkPanel extends JPanel {
  private final JLabel message = new JLabel();

  public ConsentLinkPanel() {
    super(new BorderLayout());
    add(message, BorderLayout.CENTER);
  }

  void setAlert(boolean alert, long key) {
    message.setForeground(alert ? Color.RED : null);
  }

  void showMessage(String text) {
    message.setText(text);
  }
}
