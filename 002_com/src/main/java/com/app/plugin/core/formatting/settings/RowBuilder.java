package com.app.plugin.core.formatting.settings;

import com.intellij.icons.AllIcons;
import com.intellij.util.ui.JBFont;
import com.r.R.w.formatting.AccountInfo;
import com.r.R.w.formatting.ValueFormatter;
import com.r.R.w.license.ConsentState;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/** Builds the rows of the licence selection page: a licence's text, its icon and the account, as a choice or not. */
final class RowBuilder {
  private final ValueFormatter formatter;
  private AccountInfo account;
  private boolean icon;
  private boolean details;
  private boolean selectable;

  RowBuilder(ValueFormatter formatter) {
    this.formatter = formatter;
  }

  RowBuilder withAccount(AccountInfo account) {
    this.account = account;
    return this;
  }

  RowBuilder withIcon() {
    icon = true;
    return this;
  }

  RowBuilder withDetails() {
    details = true;
    return this;
  }

  RowBuilder selectable() {
    selectable = true;
    return this;
  }

  /** The row for a licence: a radio button if the rows are a choice, else a label; bold if asked. */
  JComponent createRow(long key, ConsentState licence, boolean bold) {
    String text = formatter.format(licence);
    if (details && account != null) text = text + " (" + account.getKey() + ")";
    JComponent row = selectable ? new JRadioButton(text) : new JLabel(text, icon ? AllIcons.General.Information : null, JLabel.LEADING);
    if (bold) row.setFont(JBFont.regular().asBold());
    row.setOpaque(false);
    return row;
  }

  /** Adds the row for a licence to the layout's groups and returns it. */
  JComponent addRow(ConsentState licence, GroupLayout layout, GroupLayout.ParallelGroup horizontal, long key,
      GroupLayout.SequentialGroup vertical, boolean bold) {
    JComponent row = createRow(key, licence, bold);
    horizontal.addComponent(row);
    vertical.addComponent(row);
    return row;
  }
}
