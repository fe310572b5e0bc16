package com.intellij.ide.remote.session;

/** The outcome of a retried request. */
public class RetryOutcome {
}
