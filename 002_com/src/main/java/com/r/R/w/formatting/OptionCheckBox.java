package com.r.R.w.formatting;

import com.r.R.w.r.licensing.BooleanOption;

import javax.swing.JCheckBox;

/** A check box bound to an option; without an option it is hidden. */
public final class OptionCheckBox extends JCheckBox {
  public OptionCheckBox(long key, BooleanOption option) {
    setOpaque(false);
    if (option == null) {
      setVisible(false);
      return;
    }
    setText(option.getText());
    setSelected(option.isSelected());
    addActionListener(e -> option.setSelected(isSelected()));
  }
}
