package com.intellij.ide.remote.session;

/** Where an account's licences are read from. */
public interface LicenseSource {
}
