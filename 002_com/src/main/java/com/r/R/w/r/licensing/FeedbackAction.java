package com.r.R.w.r.licensing;

import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;

/** Closes the trial dialog without a trial. */
final class FeedbackAction extends AbstractAction {
  private final TrialActions actions;

  FeedbackAction(TrialActions actions, String name) {
    super(name);
    this.actions = actions;
  }

  @Override public void actionPerformed(ActionEvent e) {
    actions.onFinished.run();
  }
}
