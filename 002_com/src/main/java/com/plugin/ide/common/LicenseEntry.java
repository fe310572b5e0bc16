package com.plugin.ide.common;

/** Something a licence can come from: the steps of an entry are such. */
public interface LicenseEntry {
}
