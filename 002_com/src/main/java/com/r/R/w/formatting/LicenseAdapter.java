package com.r.R.w.formatting;

import com.plugin.core.licensing.LicenseInfo;
import com.plugin.core.licensing.model.LicenseProjectFactory;

/** The licence information of a product code, as the host is told it. */
public record LicenseAdapter(LicenseProjectFactory factory) implements LicenseInfo {
}
