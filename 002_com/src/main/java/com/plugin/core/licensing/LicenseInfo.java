package com.plugin.core.licensing;

/** What a licence check tells the host of the licence it works with. */
public interface LicenseInfo {
}
