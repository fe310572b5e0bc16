package com.r.R.w.license;

import com.account.core.model.Step;

/** The step that holds a licence given in the settings. */
public interface SettingsStore extends Step<Object> {
}
