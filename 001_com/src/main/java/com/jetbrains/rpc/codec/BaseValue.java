package com.jetbrains.rpc.codec;

import java.io.IOException;

/** An encodable value: it compares, measures and writes itself. */
public abstract class BaseValue implements com.jetbrains.r.w.r.r.w.g {
  abstract boolean isSameValue(BaseValue other, long key);

  abstract int lengthOf(long key, boolean explicit);

  abstract void writeTo(long key, CodedWriter writer, boolean explicit) throws IOException;
}
