// Stand-in for the host's check-box look: the text starts after the box and the gap.
package com.intellij.ide.ui.laf.darcula.ui;

import java.awt.Rectangle;
import javax.swing.JCheckBox;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicCheckBoxUI;

public class DarculaCheckBoxUI extends BasicCheckBoxUI {
  public Rectangle getTextRect(JCheckBox box) {
    int x = box.getInsets().left + UIManager.getIcon("CheckBox.icon").getIconWidth() + box.getIconTextGap();
    return new Rectangle(x, 0, box.getWidth() - x, box.getHeight());
  }
}
