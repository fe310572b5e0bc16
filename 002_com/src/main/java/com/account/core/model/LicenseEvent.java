package com.account.core.model;

/** A licence event that a check is run for. */
public class LicenseEvent {
}
