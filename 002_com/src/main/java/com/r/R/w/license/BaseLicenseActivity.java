package com.r.R.w.license;

import com.account.core.model.Descriptor;
import com.account.core.model.Item;
import com.account.core.model.LicenseEvent;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ModalityState;
import com.intellij.ui.LicensingFacade;
import com.jetbrains.w.w.C;
import com.plugin.core.licensing.LicenseInfo;
import com.r.R.w.formatting.Callback;
import com.r.R.w.formatting.Delegate;
import com.r.R.w.formatting.LicenseMode;
import com.r.R.w.r.licensing.LicenseDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/** A licence check run for one request: it evaluates its entries, and tells the outcome through its events. */
public abstract class BaseLicenseActivity extends ControlFlags {
	private final LicenseRequest2 request;
	private Descriptor rootDescriptor;
	private volatile LicenseState lastState;
	private final long delay = 60_000L;
	protected StateManager stateManager;
	protected Object sessionState;
	protected boolean entriesLoaded;
	List<Object> persisted = List.of();

	protected BaseLicenseActivity(LicenseRequest2 request) {
		this.request = request;
		ActivityHolder.set(this);
	}

	protected abstract boolean isActive();

	public abstract LicenseInfo getLicenseInfo();

	protected abstract Descriptor createDescriptor();

	protected abstract Delegate createDelegate(Item item, Callback callback, LicenseMode mode, LicenseEvent event, String message);

	public abstract void handleEvent(LicenseEvent event);

	protected abstract void onAccepted();

	protected abstract void onRejected();

	protected Descriptor getRootDescriptor() {
		if (rootDescriptor == null) rootDescriptor = createDescriptor();
		return rootDescriptor;
	}

	/**
	 * Takes the entries and works out the state: licensed when there are entries and every enabled one holds a valid
	 * licence, blocked when none is enabled, expired otherwise (no entry, or one without a valid licence).
	 */
	protected LicenseState evaluate(Iterable<Entry> found) {
		entries.clear();
		found.forEach(entries::add);
		refresh();
		LicenseState state = entries.isEmpty() ? LicenseState.TRIAL_EXPIRED
				: entries.stream().noneMatch(Entry::isEnabled) ? LicenseState.BLOCKED
				: entries.stream().filter(Entry::isEnabled).allMatch(entry -> entry.getResult() != null) ? LicenseState.LICENSED
				: LicenseState.TRIAL_EXPIRED;
		lastState = state;
		return state;
	}

	/** The entries that are not settled yet. */
	protected Collection<Entry> loadEntries(boolean all, Predicate<Object> settled) {
		return collectPending(refreshStates(all, settled));
	}

	/** Ends the check with an event: accepted when it is done, rejected otherwise. */
	protected void dispatch(LicenseEvent event) {
		complete(event);
		if (event == LicenseEvent.DONE) onAccepted();
		else onRejected();
	}

	protected boolean checkLicense(long high, char low) {
		return entriesLoaded && isActive();
	}

	protected LicenseRequest2 getOptions() {
		return request;
	}

	protected void refresh(boolean all) {
		refreshStates(all, null);
	}

	/** How long to wait before checking again. */
	protected long getDelay() {
		return delay;
	}

	/** Tells the user that the product is blocked. */
	protected void notifyApplication(Application application) {
		Notifications.Bus.notify(new Notification("Licensing", request.productName(), LicenseState.BLOCKED.name(), NotificationType.ERROR), null);
	}

	/** Whether the check may finish without a dialog: the state is usable and every pending entry has settled. */
	protected boolean shouldRun(LicenseState state, Collection<?> pending) {
		return state.isUsable() && pending.stream().allMatch(entry -> ((Entry) entry).getResult() != null);
	}

	/**
	 * Opens the licence dialog for the item on the UI thread, over the session the check makes for it. The dialog
	 * supplies no licence itself: closed without one, the session rejects the check; confirmed, the check runs again.
	 */
	protected void showLicenseDialog(Application application, Item item, Callback callback, LicenseMode mode, C<?, ?> message) {
		Delegate session = createDelegate(item, callback, mode, null, message == null ? null : String.valueOf(message.second));
		sessionState = session;
		application.invokeLater(() -> LicenseDialog.open(session, mode), ModalityState.nonModal());
	}

	/** Keeps what the check leaves behind. */
	protected void persist(Collection<Object> state) {
		persisted = new ArrayList<>(state);
	}

	/** The licensing facade of a usable check, or null. */
	public Deferred<?> launch() {
		CompletableDeferred<Object> result = CompletableDeferredKt.CompletableDeferred((Job) null);
		LicenseState state = lastState;
		result.complete(state != null && state.isUsable() ? new LicensingFacade(getRootDescriptor().getTitle()) : null);
		return result;
	}

	protected void reset() {
		cancel();
		entries.clear();
		lastState = null;
	}
}
