package com.plugin.core.licensing.model;

/** Makes the licence information of one product code. */
public record LicenseProjectFactory(long key, String productCode) {
}
