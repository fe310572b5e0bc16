package com.r.R.w.license;

import com.account.core.model.Item;
import com.account.core.model.LicenseEvent;
import com.account.core.model.Step;
import com.account.license.LimitItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The controller of a licence check: its entries, the steps they may take, and the run's progress. */
public class ControlFlags {
	static final com.intellij.openapi.diagnostic.Logger LOG = com.intellij.openapi.diagnostic.Logger.getInstance(ControlFlags.class);
	private static int primary = 1;
	private static int secondary;

	final List<Entry> entries = new ArrayList<>();
	private final Progress progress = new Progress();
	final List<LicenseEvent> completed = new ArrayList<>();
	private final List<Entry> pending = new ArrayList<>();
	private final ErrorReporter errorReporter = new ErrorReporter();

	/** A step may join an enabled entry that doesn't hold it yet. */
	Verdict checkStep(Entry entry, Step<?> step, Object context) {
		return new Verdict(entry.isEnabled() && !entry.getSteps().contains(step));
	}

	/**
	 * Refreshes each entry's status from its steps; an entry is settled when every state its steps give passes
	 * {@code settled} (all are, when it is null). With {@code all} false, disabled entries are skipped.
	 */
	Map<Entry, Boolean> refreshStates(boolean all, Predicate<Object> settled) {
		Map<Entry, Boolean> states = new LinkedHashMap<>();
		for (Entry entry : entries) {
			if (!all && !entry.isEnabled()) continue;
			entry.refreshStatus();
			boolean done = true;
			for (Step<?> step : entry.getSteps()) {
				LimitItem.State state = step.getState();
				if (settled != null && !settled.test(state)) done = false;
			}
			states.put(entry, done);
		}
		return states;
	}

	/** The entries of a refresh that are not settled yet. */
	Collection<Entry> collectPending(Map<Entry, Boolean> states) {
		pending.clear();
		states.forEach((entry, done) -> { if (!done) pending.add(entry); });
		return List.copyOf(pending);
	}

	void reportPending() {
		progress.pending = List.copyOf(pending);
	}

	void refresh() {
		for (Entry entry : entries) entry.refreshStatus();
	}

	Progress getProgress() {
		return progress;
	}

	void cancel() {
		progress.running = false;
		progress.cancelled = true;
	}

	void complete(LicenseEvent event) {
		progress.running = false;
		completed.add(event);
	}

	/** Whether a step may be taken. */
	record Verdict(boolean isAllowed) {
	}

	/** The progress of one asynchronous run. */
	static final class Progress {
		volatile boolean running;
		volatile boolean cancelled;
		volatile List<Entry> pending = List.of();

		void start() {
			running = true;
			cancelled = false;
		}
	}

	/** The obfuscator's flags; the defaults take the path that does the work. */
	static int primary() {
		return primary;
	}

	static int secondary() {
		return secondary;
	}

	ErrorReporter getErrorReporter() {
		return errorReporter;
	}

	/** Logs the errors of a check's steps and keeps them by item. */
	static final class ErrorReporter {
		final Map<Item, Throwable> reported = new LinkedHashMap<>();

		void report(Item item, Throwable error) {
			LOG.warn(item.getName() + ": " + error);
			reported.put(item, error);
		}
	}
}
