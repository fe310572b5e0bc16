package com.intellij.ide.remote.session;

/** A typed key of a token's claims. */
public final class Property2<T> {
  private final String name;

  public Property2(String name) {
    this.name = name;
  }
}
