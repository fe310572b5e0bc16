package com.jetbrains.crypto.codec;

/** Makes the XML document builders the reader leases. */
public class DefaultProvider {
}
