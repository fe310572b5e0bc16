package com.r.R.w.license;

import com.account.core.model.Descriptor;
import com.account.core.model.Item;
import com.account.core.model.Step;
import com.account.license.LimitItem;
import com.plugin.core.licensing.model.LicenseProjectHandler;
import com.plugin.core.licensing.model.LicensedProject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** One licensed item of a check, with the steps that can supply its licence and the state they last gave. */
public class Entry implements StepHolder {
	private final Descriptor descriptor;
	private final List<Step<?>> steps = new ArrayList<>();
	private boolean enabled = true;
	private LimitItem.State status;

	Entry(Descriptor descriptor) {
		this.descriptor = descriptor;
	}

	/** The entry of a licensed project of a check. */
	Entry(ControlFlags owner, LicensedProject project, LicenseProjectHandler handler) {
		this(handler);
	}

	Item getItem() {
		return descriptor.getItem();
	}

	Descriptor getDescriptor() {
		return descriptor;
	}

	LimitItem.State getStatus() {
		return status;
	}

	/** The valid state the entry settled on, if it has one. */
	LimitItem.State getResult() {
		return status != null && status.isValid() ? status : null;
	}

	boolean isEnabled() {
		return enabled;
	}

	void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Adds a step; a preferred step is asked first. */
	void addStep(Step<?> step, boolean preferred) {
		steps.remove(step);
		if (preferred) steps.add(0, step);
		else steps.add(step);
	}

	@Override public Collection<Step<?>> getSteps() {
		return List.copyOf(steps);
	}

	/** Takes the state of the first step whose state is valid, else of the first step that has one. */
	void refreshStatus() {
		LimitItem.State found = null;
		for (Step<?> step : steps) {
			LimitItem.State state = step.getState();
			if (state != null && state.isValid()) { found = state; break; }
			if (found == null) found = state;
		}
		status = found;
	}
}
