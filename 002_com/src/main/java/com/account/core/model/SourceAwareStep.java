package com.account.core.model;

import com.account.api.license.LicenseSource;
import com.r.R.w.license.StateException;

/** A step that is told the source of the licence when it becomes the current one. */
public interface SourceAwareStep<T> extends Step<T> {
  void applySource(LicenseSource source) throws StateException;
}
