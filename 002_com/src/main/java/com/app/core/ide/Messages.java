package com.app.core.ide;

/** The licensing messages under the name the trial wizard uses. */
public final class Messages extends com.plugin.core.licensing.MessageFormatter {}
