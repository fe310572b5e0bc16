package com.intellij.ide.remote.session2;

/**
 * What a connection banner exposes: its property keys are declared by the sub-interfaces.
 */
public interface ConnectionInfo {
}
