package com.r.R.w.license;

import com.account.core.model.EntryInfo;
import com.account.core.model.Item;
import com.account.core.model.Step;
import com.account.core.model.LicenseEvent;
import com.app.platform.auth.dialogs.DialogHost;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.w.w.s;
import com.r.R.w.formatting.AccountInfo;
import com.r.R.w.formatting.Callback;
import com.r.R.w.formatting.Delegate;
import com.r.R.w.formatting.LicenseMode;
import com.r.R.w.formatting.LicenseUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The side of a check that a licence dialog works with: the product, the item in focus, and why the dialog opened. */
final class LicenseSession implements Delegate, DialogHost {
	final BaseLicenseActivity activity;
	final String productName;
	final Item item;
	final Callback callback;
	final LicenseMode mode;
	final LicenseEvent event;
	final String message;
	private final ListenerRegistry registry;

	LicenseSession(BaseLicenseActivity activity, String productName, Item item, Callback callback, LicenseMode mode,
			LicenseEvent event, String message) {
		this.activity = activity;
		this.productName = productName;
		this.item = item;
		this.callback = callback;
		this.mode = mode;
		this.event = event;
		this.message = message;
		this.registry = new ListenerRegistry(activity, item, callback, event, message);
	}

	private static final Logger LOG = Logger.getInstance(LicenseSession.class);
	private volatile boolean inProgress;
	private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

	@Override public DialogHost getClient() {
		return this;
	}

	@Override public Item getCurrentItem() {
		return item;
	}

	@Override public void activate(Item key, Step<?> license) {
		attach(key, license);
		activity.refresh(true);
		listeners.forEach(Runnable::run);
	}

	@Override public void setInProgress(boolean inProgress) {
		this.inProgress = inProgress;
		listeners.forEach(Runnable::run);
	}

	@Override public void register(long key, Runnable listener) {
		listeners.add(listener);
	}

	@Override public Item getSelectedItem() {
		return item;
	}

	/** The check's item, when it is a paid one. */
	@Override public Item getPaidItem() {
		return isFree(item) ? null : item;
	}

	@Override public Collection<Item> getOtherItems() {
		List<Item> others = new ArrayList<>();
		for (Entry entry : activity.entries) if (entry.getItem() != getPaidItem()) others.add(entry.getItem());
		return others;
	}

	@Override public String getOwnerName() {
		return getAccountKey();
	}

	@Override public Item getOriginalItem() {
		return item;
	}

	@Override public Callback getCallback() {
		return callback;
	}

	@Override public boolean tryComplete() {
		Entry entry = entryOf(item);
		if (entry == null) return false;
		entry.refreshStatus();
		return entry.getResult() != null;
	}

	@Override public void finish() {
		activity.handleEvent(new LicenseEvent());
	}

	@Override public Object primaryValue() {
		return productName;
	}

	@Override public Object secondaryValue() {
		return message;
	}

	/** The dialog closed without a licence: the check is rejected. */
	@Override public void dismiss(long key, s provider) {
		activity.dispatch(new LicenseEvent());
	}

	@Override public void close() {
		setInProgress(false);
	}

	@Override public void reportError() {
		LOG.warn(productName + ": a licence request failed");
	}

	@Override public AccountInfo getAccount() {
		return AccountInfo.current();
	}

	private Entry entryOf(Item key) {
		for (Entry entry : activity.entries) if (entry.getItem() == key) return entry;
		return null;
	}

	@Override public Collection<Step<?>> findSteps(Item key) {
		return registry.getListeners(key);
	}

	@Override public void attach(Item key, Step<?> step) {
		registry.addListener(key, step);
	}

	/** A check has no demo item. */
	@Override public Item getDemoItem() {
		return null;
	}

	@Override public boolean isFree(Item key) {
		return LicenseUtil.isDefaultProduct(key);
	}

	@Override public String describe(Item key) {
		return registry.getName(key);
	}

	@Override public EntryInfo lookupEntry(Item key) {
		return registry.getEntryInfo(key);
	}
}
