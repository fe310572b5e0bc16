package com.r.R.w.r.licensing;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** Opens the trial page. */
final class TrialPageAction extends AbstractAction {
  private final TrialActions actions;

  TrialPageAction(TrialActions actions, String name) {
    super(name);
    this.actions = actions;
  }

  @Override public void actionPerformed(ActionEvent e) {
    actions.openTrialPage(0L);
  }
}
