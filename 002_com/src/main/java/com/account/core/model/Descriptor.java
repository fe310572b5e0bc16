package com.account.core.model;

/** Describes the licensed item of an entry. */
public class Descriptor {
  private final Item item;
  private final String title;

  public Descriptor(Item item, String title) {
    this.item = item;
    this.title = title;
  }

  public Item getItem() {
    return item;
  }

  public String getTitle() {
    return title;
  }

  public String getDisplayName() {
    return title;
  }
}
