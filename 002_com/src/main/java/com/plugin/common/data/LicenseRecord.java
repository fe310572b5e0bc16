package com.plugin.common.data;

/** A licence that a step holds for an item. */
public interface LicenseRecord {
}
