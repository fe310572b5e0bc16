package com.jetbrains.crypto.codec;

import java.lang.reflect.Method;

/** A bean property: its name, type and accessors. */
public class Property2 {
  private final String name;
  private final Class type;
  private final Method getter;
  private final Method setter;

  public Property2(String name, Class type, Method getter, long key, Method setter) {
    this.name = name;
    this.type = type;
    this.getter = getter;
    this.setter = setter;
  }
}
