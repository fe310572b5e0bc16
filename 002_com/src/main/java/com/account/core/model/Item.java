package com.account.core.model;

/** A licensed product, known by its name. */
public class Item {
  private final String name;

  public Item(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
