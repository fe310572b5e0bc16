package com.r.R.w.license;

import com.account.core.model.Descriptor;

/** The step that stands when no other holds a licence; it has no controller to refresh. */
class ResetStep extends ToggleStep {
  ResetStep(Descriptor descriptor) {
    super(descriptor, null);
  }
}
