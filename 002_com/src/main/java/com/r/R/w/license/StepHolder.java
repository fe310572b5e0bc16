package com.r.R.w.license;

import com.account.core.model.Step;

import java.util.Collection;

/** Holds the steps that can supply a licence for one entry. */
interface StepHolder {
	Collection<Step<?>> getSteps();
}
