package com.app.core.util.license;

import java.util.LinkedHashMap;
import java.util.Map;

/** Binds the object of one name (the outermost when the name is null) to a codec, and stops the parse once it is read. */
final class NamedBinding implements Visitor {
  private final String name;
  private final RecordCodec codec;
  private Map<String, String> fields;
  private int depth;
  private int bound = -1;
  Object value;

  NamedBinding(String name, RecordCodec codec) {
    this.name = name;
    this.codec = codec;
  }

  @Override public boolean enterObject(String objectName) {
    depth++;
    if (bound < 0 && (name == null ? depth == 1 : name.equals(objectName))) {
      bound = depth;
      fields = new LinkedHashMap<>();
    }
    return true;
  }

  @Override public boolean exitObject(String objectName) {
    if (depth-- != bound) return true;
    value = codec.decode(fields);
    return false;
  }

  @Override public boolean enterArray(String arrayName) {
    return true;
  }

  @Override public boolean exitArray(String arrayName) {
    return true;
  }

  @Override public boolean visitScalar(String fieldName, String text) {
    if (depth == bound && fieldName != null) fields.put(fieldName, text);
    return true;
  }
}
