package com.r.R.w.license;

import com.account.core.model.Item;
import com.plugin.core.licensing.model.LicenseProjectHandler;
import com.plugin.core.licensing.model.LicensedProject;

import java.io.File;

/** Describes the root item of a check, read from its licence file. */
final class CacheWorker extends LicenseProjectHandler {
	CacheWorker(BaseLicenseActivity activity, Item item, int index, String id, String token, ControlFlags owner, File licenseFile) {
		super(new LicensedProject(item, item.getName()), token, index, licenseFile);
	}
}
