package com.jetbrains.rpc.codec;

/** Writes encoded values. */
public class CodedWriter {
}
