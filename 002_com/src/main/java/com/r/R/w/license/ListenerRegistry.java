/*
 * Exposes the entries of a ControlFlags instance as a validator delegate, indexing them by their
 * Item once at construction. Lookups for entry info, activity, listeners and names go through that
 * map and return null, false, an empty list or the item's own name when the item is unknown.
 * Adding or disposing listeners changes the matching entry and then refreshes the shared
 * ControlFlags. runAsync cancels on the application executor, or collects and reports pending
 * states and then completes with the owner.
 */
package com.r.R.w.license;

import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import com.account.license.LimitItem;
import com.account.core.model.Item;
import com.account.core.model.LicenseEvent;
import com.account.core.model.EntryInfo;
import com.account.core.model.Step;
import com.account.core.model.Validator;

final class ListenerRegistry extends Container implements Validator.Delegate{
	private final ControlFlags controlFlags;
	private final Validator.@NotNull Callback callback;
	private final Item item;
	private final Map<Item, Entry> entries = new HashMap<>();
	private final LicenseEvent owner;
	ListenerRegistry(ControlFlags controlFlags, Item item,
	Validator.@NotNull Callback callback, LicenseEvent owner,
	@NlsContexts.DetailedDescription String name) {
		super(controlFlags, name);
		this.controlFlags = controlFlags;
		this.item = item;
		this.callback = callback;
		this.owner = owner;
		// If two entries share an item, the later one replaces the earlier in the map.
		for(Entry e : controlFlags.entries){
		entries.put(e.getItem(), e);}
	}
	@Override public Item getKey(){
		// getParentKey returns null here, so a registry built with a null item also reports a null
		// key.
		return (null == item)?getParentKey():item;
	}
	@Override public Validator.@NotNull Callback getCallback(){
		return callback;
	}
	@Override public Item getParentKey(){
		return null;
	}
	@Override public Collection<Item> getAllKeys(){
		return Collections.unmodifiableCollection(entries.keySet());
	}
	@Override public EntryInfo getEntryInfo(Item item){
		Entry entry = entries.get(item);
		return (null != entry?new EntryInfo(item, entry.getStatus(), true, entry.getDescriptor()
			.getTitle()):null);
	}
	@Override public boolean isActive(Item item){
		Entry entry = entries.get(item);
		return (null != entry && entry.isEnabled());
	}
	@Override public @NotNull Collection<Step<?>> getListeners(Item item){
		// An unknown item yields an empty list rather than null, so callers can iterate the result
		// directly.
		StepHolder holder = entries.get(item);
		Collection<Step<?>> result = null != holder?holder.getSteps():Collections.emptyList();
		return result;
	}
	@Override public String getName(Item item){
		Entry entry = entries.get(item);
		String selector = null;
		if(null != entry){
		selector = entry.getDescriptor().getDisplayName();}
		return (null != selector?selector:item.getName());
	}
	@Override public EntryInfo addListener(Item item, Step<?> step){
		Entry entry = entries.get(item);
		// The step is added only for a known entry that checkStep allows; the current EntryInfo is
		// returned either way, which is null for an unknown item.
		if(null != entry && controlFlags.checkStep(entry,
			step,
			null).isAllowed()){
			entry.addStep(step, true);
			controlFlags.refreshStates(true, null);
			controlFlags.refresh();
		}
		return getEntryInfo(item);
	}
	@Override public void disposeAll(Item item){
		Collection<Step<?>> steps = getListeners(item);
		try {
			for(Step<?> e : steps){
				try {
					// Failures are swallowed so one failing step does not stop the others from
					// being disposed.
					e.dispose();
				} catch (Throwable ignored) {
				}
			}
			// Re-adds the first restarted step whose state is not valid.
			for(Step<?> e : steps){
				e.restart();
				LimitItem.State state = e.getState();
				if(null != state && !state.isValid()){
					addListener(item, e);
					break;
				}
			}
		} finally {
			// Runs even if restart or addListener throws, and after addListener's own refresh when
			// a step was re-added.
			controlFlags.refresh();
		}
	}
	@Override public void runAsync(boolean cancel){
		AppExecutorUtil.getAppExecutorService()
			.execute(() -> finish(cancel));
	}
	private void finish(boolean cancel){
		// Progress starts before the cancel check, so a cancelled run starts progress but returns
		// without calling complete.
		controlFlags.getProgress().start();
		if (cancel) {
			controlFlags.cancel();
			return;
		}
		try {
			// The predicate returns true for any state that is not an ActionResult and for an
			// ActionResult only once it is done.
			boolean empty = controlFlags.collectPending(controlFlags.refreshStates(false, state -> {
				if(!(state instanceof ActionResult))
					return true;
				return ((ActionResult)state).isDone();
			})).isEmpty();
			if(!empty) {
				controlFlags.reportPending();
			}
		} finally {
			controlFlags.complete(owner);
		}
	}

}
