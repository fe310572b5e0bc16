package com.jetbrains.crypto.codec;

/** A leased document builder, handed back after use. */
public class ValueLease {
}
