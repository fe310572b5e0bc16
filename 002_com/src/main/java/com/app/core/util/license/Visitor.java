package com.app.core.util.license;

/** Receives what the JSON parser reads; a visitor that answers false stops the parse. */
public interface Visitor {
  boolean enterObject(String name);

  boolean exitObject(String name);

  boolean enterArray(String name);

  boolean exitArray(String name);

  boolean visitScalar(String name, String text);
}
