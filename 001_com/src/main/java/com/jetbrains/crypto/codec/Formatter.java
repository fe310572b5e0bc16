package com.jetbrains.crypto.codec;

/** Chooses the properties written out. */
public interface Formatter {
}
