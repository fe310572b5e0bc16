package com.intellij.ide.remote.session;

/** The session base and flag holder under its short name. */
public abstract class Flags extends FeatureFlags {
}
