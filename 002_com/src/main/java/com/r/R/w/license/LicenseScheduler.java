package com.r.R.w.license;

import com.account.api.license.LicenseSource;
import com.account.core.model.LicenseEvent;
import com.plugin.common.data.LicenseRecord;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Keeps when a licence was last confirmed, and runs a check again after a delay. */
final class LicenseScheduler {
	private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "licence re-check");
		thread.setDaemon(true);
		return thread;
	});
	static volatile Confirmed lastConfirmed;

	private LicenseScheduler() {
	}

	static void schedule(LicenseSource source, LicenseRecord license, Date date) {
		lastConfirmed = new Confirmed(source, license, date);
	}

	/** Checks again after the delay, while the check is still active. */
	static void scheduleRecheck(long delayMillis, BaseLicenseActivity activity) {
		TIMER.schedule(() -> {
			if (activity.isActive()) activity.handleEvent(new LicenseEvent());
		}, delayMillis, TimeUnit.MILLISECONDS);
	}

	record Confirmed(LicenseSource source, LicenseRecord license, Date date) {
	}
}
