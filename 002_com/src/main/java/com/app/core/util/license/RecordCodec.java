package com.app.core.util.license;

import java.util.Map;

/** Makes a record from the named scalar fields of one JSON object. */
public interface RecordCodec {
  Object decode(Map<String, String> fields);
}
