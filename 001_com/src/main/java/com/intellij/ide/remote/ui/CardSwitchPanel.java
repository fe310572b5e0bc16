package com.intellij.ide.remote.ui;

import java.awt.CardLayout;
import javax.swing.JPanel;

/** A panel that shows one of its cards at a time. */
class CardSwitchPanel extends JPanel {
  CardSwitchPanel() {
    super(new CardLayout());
  }
}
