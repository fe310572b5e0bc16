package com.r.R.w.r.licensing;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.JComponent;

/** Opens the proxy settings over the component it was used from. */
final class ProxyAction extends AbstractAction {
  private final TrialActions actions;

  ProxyAction(TrialActions actions, String name) {
    super(name);
    this.actions = actions;
  }

  @Override public void actionPerformed(ActionEvent e) {
    actions.openProxySettings(0L, e.getSource() instanceof JComponent component ? component : null);
  }
}
