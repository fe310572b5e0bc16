package com.r.R.w.license;

import com.account.core.model.Descriptor;

/** The step for a licence given by a setting; left out where the item allows none. */
class FlagStep extends ToggleStep {
  FlagStep(ControlFlags owner, Descriptor descriptor) {
    super(descriptor, owner);
  }
}
