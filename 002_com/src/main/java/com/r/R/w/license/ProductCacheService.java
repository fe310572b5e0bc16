package com.r.R.w.license;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.concurrent.Future;
import java.util.function.Consumer;

/** Runs a task with the application once the project has opened; nothing runs for a project that doesn't open. */
final class ProductCacheService {
	private ProductCacheService() {
	}

	static void runLater(Future<? extends Project> project, Consumer<Application> task) {
		AppExecutorUtil.getAppExecutorService().execute(() -> {
			try {
				Project opened = project.get();
				if (opened == null || opened.isDisposed()) return;
			} catch (Exception e) {
				return;
			}
			task.accept(ApplicationManager.getApplication());
		});
	}
}
