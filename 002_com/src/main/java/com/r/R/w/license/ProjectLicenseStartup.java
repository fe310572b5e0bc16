package com.r.R.w.license;

import com.account.core.model.Item;
import com.account.core.model.LicenseEvent;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.ProjectActivity;
import com.plugin.core.licensing.model.LicensedProject;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The project-open hook: runs this plug-in's licence check for each project that opens. */
public final class ProjectLicenseStartup implements ProjectActivity {
	static final String PRODUCT_CODE = "com.r.licensing";
	static final String PRODUCT_NAME = "Licensing and Sign-in";
	private static final Logger LOG = Logger.getInstance(ProjectLicenseStartup.class);

	@Override
	public Object execute(Project project, Continuation<? super Unit> continuation) {
		Item item = new Item(PRODUCT_NAME, PRODUCT_CODE, PRODUCT_CODE, true, true);
		File licenseFile = new File(System.getProperty("idea.config.path", System.getProperty("user.home")), PRODUCT_CODE + ".license");
		new ProjectLicenseActivity(item, null, 0, PRODUCT_NAME, project.getName(), List.of(new LicensedProject(item, PRODUCT_NAME)), null,
				CompletableFuture.completedFuture(project),
				(opened, accepted) -> LOG.info(PRODUCT_NAME + " licensed for " + opened.getName() + ": " + accepted),
				(opened, facade) -> LOG.info(PRODUCT_NAME + " licensed to " + facade.getLicensedToMessage()),
				licenseFile).handleEvent(new LicenseEvent());
		return Unit.INSTANCE;
	}
}
