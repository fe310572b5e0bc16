package com.intellij.ide.remote.session;

/** The WMI properties the machine identifier reads; the values are read by hidden ids. */
public enum WmiProperty {
}
