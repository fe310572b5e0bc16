package com.intellij.ide.remote;

/** Hands out the agreement service; reached through hidden member ids. */
public interface AgreementServiceProvider {
}
