package com.app.plugin.core.formatting.licensing;

import com.r.R.w.r.licensing.Keys;

/** The property slots under the name the settings pages use. */
public final class EventKey extends Keys {
  private EventKey() {
  }
}
