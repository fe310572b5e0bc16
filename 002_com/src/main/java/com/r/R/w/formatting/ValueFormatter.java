package com.r.R.w.formatting;

import com.r.R.w.license.ConsentState;

/** Gives the text a licence page shows for a licence. */
@FunctionalInterface
public interface ValueFormatter {
  String format(ConsentState licence);
}
