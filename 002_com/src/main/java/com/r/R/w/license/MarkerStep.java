package com.r.R.w.license;

import com.account.core.model.Descriptor;

/** The step for a licence given by a marker; it keeps its state when another step takes over. */
class MarkerStep extends ToggleStep implements CommitStep {
  MarkerStep(Descriptor descriptor, ControlFlags owner) {
    super(descriptor, owner);
  }

  @Override public void commit() {
    owner.refresh();
  }
}
