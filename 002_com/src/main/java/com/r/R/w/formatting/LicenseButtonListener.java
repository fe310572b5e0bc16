package com.r.R.w.formatting;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ui.components.JBCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/** Opens the licence page of each disabled paid plug-in that is checked. */
final class LicenseButtonListener implements ActionListener {
  private final PluginChooserPanel panel;
  private final List<IdeaPluginDescriptor> plugins;
  private final List<JBCheckBox> boxes;

  LicenseButtonListener(PluginChooserPanel panel, List<IdeaPluginDescriptor> plugins, List<JBCheckBox> boxes) {
    this.panel = panel;
    this.plugins = plugins;
    this.boxes = boxes;
  }

  @Override public void actionPerformed(ActionEvent e) {
    var links = com.account.plugin.core.Session.current();
    for (int i = 0; i < boxes.size(); i++) {
      if (!boxes.get(i).isSelected()) continue;
      String url = links.buildUrl(plugins.get(i).getProductCode(), null, "buy", 0L);
      if (url != null) com.intellij.ide.BrowserUtil.browse(url);
    }
  }
}
