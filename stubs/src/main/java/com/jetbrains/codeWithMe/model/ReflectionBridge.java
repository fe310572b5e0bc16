// Stand-in for the obfuscator's runtime member-lookup bridge: argument builders pack plainly; lookups need the hidden member table.
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Its other names (s, MemberResolver, ReflectionHelper, ...) are one-line subclasses: static members are inherited.
 * The member table is not shipped, so every lookup throws.
 */
public class ReflectionBridge {
  protected ReflectionBridge() {
  }

  // Argument builders: each returns its arguments.

  public static Object[] args(Object... args) {
    return args;
  }

  public static Object[] noArgs() {
    return new Object[0];
  }

  public static Object[] intArgs(int value) {
    return new Object[]{value};
  }

  public static Object[] longArgs(long value) {
    return new Object[]{value};
  }

  public static Object[] longCharArgs(long value, char low) {
    return new Object[]{value, low};
  }

  public static Object[] emptyArgs() { return noArgs(); }

  public static Object[] emptyArguments() { return noArgs(); }

  public static Object[] emptyParameters() { return noArgs(); }

  public static Object[] noArguments() { return noArgs(); }

  public static Object[] d() { return noArgs(); }

  public static Object[] a(Object... args) { return args; }

  public static Object[] argsFor(Object... args) { return args; }

  public static Object[] argsOf(Object... args) { return args; }

  public static Object[] arguments(Object... args) { return args; }

  public static Object[] argumentsFor(Object... args) { return args; }

  public static Object[] argumentsOf(Object... args) { return args; }

  public static Object[] buildArgs(Object... args) { return args; }

  public static Object[] createArgs(Object... args) { return args; }

  public static Object[] pack(Object... args) { return args; }

  public static Object[] packArgs(Object... args) { return args; }

  public static Object[] packArguments(Object... args) { return args; }

  public static Object[] toArguments(Object... args) { return args; }

  public static Object[] toParameters(Object... args) { return args; }

  public static Object[] wrapArgs(Object... args) { return args; }

  // Lookups: the member table is hidden, so none resolves.

  public static Method method(long id, long key) {
    throw new IllegalStateException("member table not shipped: " + id);
  }

  public static Field field(long id, long key) {
    throw new IllegalStateException("member table not shipped: " + id);
  }

  public static Method d(long id, long key) { return method(id, key); }

  public static Method find(long id, long key) { return method(id, key); }

  public static Method findMethod(long id, long key) { return method(id, key); }

  public static Method getMethod(long id, long key) { return method(id, key); }

  public static Method lookup(long id, long key) { return method(id, key); }

  public static Method lookupMethod(long id, long key) { return method(id, key); }

  public static Method resolve(long id, long key) { return method(id, key); }

  public static Method resolveMethod(long id, long key) { return method(id, key); }

  public static Field c(long id, long key) { return field(id, key); }

  public static Field fieldFor(long id, long key) { return field(id, key); }

  public static Field findField(long id, long key) { return field(id, key); }

  public static Field getField(long id, long key) { return field(id, key); }

  public static Field resolveField(long id, long key) { return field(id, key); }
}
