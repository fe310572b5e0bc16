package com.r.R.w.license;

import com.account.api.license.LicenseSource;
import com.account.core.model.Descriptor;
import com.account.core.model.SourceAwareStep;
import com.account.license.LimitItem;
import com.plugin.common.data.LicenseRecord;

/** A step that holds the licence state it was last given, and its source; it holds none until one is applied. */
class ToggleStep implements SourceAwareStep<Object> {
  final Descriptor descriptor;
  final ControlFlags owner;
  private volatile LimitItem.State state;
  private volatile LicenseSource source;

  ToggleStep(Descriptor descriptor, ControlFlags owner) {
    this.descriptor = descriptor;
    this.owner = owner;
  }

  /** Takes a state; null lets the step go. */
  void apply(LimitItem.State state) {
    this.state = state;
    if (state == null) source = null;
  }

  @Override public void applySource(LicenseSource source) throws StateException {
    if (source != null && state == null) throw new StateException(null);
    this.source = source;
  }

  @Override public LicenseSource getSource() {
    return source;
  }

  @Override public LicenseRecord getLicense() {
    return state instanceof LicenseRecord record ? record : null;
  }

  @Override public LimitItem.State getState() {
    return state;
  }

  @Override public void dispose() {
    apply(null);
  }

  @Override public void restart() {
    if (owner != null) owner.refresh();
  }
}
