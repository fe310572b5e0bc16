package com.intellij.ide.remote.session3;

/** The flow guard under this package's name. */
public class FlowGuard extends com.intellij.ide.remote.session.FlowGuard {
}
