package com.account.core.model;

import com.account.api.license.LicenseSource;
import com.account.license.LimitItem;
import com.plugin.common.data.LicenseRecord;
import com.plugin.ide.common.LicenseEntry;

/** One step that can supply a licence for an entry. */
public interface Step<T> extends LicenseEntry {
  void dispose();

  void restart();

  LimitItem.State getState();

  /** Where the licence this step holds came from; a step that holds none has no source. */
  default LicenseSource getSource() {
    return null;
  }

  default LicenseRecord getLicense() {
    return null;
  }
}
