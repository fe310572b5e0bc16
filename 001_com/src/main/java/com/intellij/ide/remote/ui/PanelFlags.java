package com.intellij.ide.remote.ui;

/** The panels' flow guard: the session flow guard under this package's name. */
class PanelFlags extends com.intellij.ide.remote.session.FlowGuard {
}
