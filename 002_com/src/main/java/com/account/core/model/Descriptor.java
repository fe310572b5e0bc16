package com.account.core.model;

import java.util.Date;

/** Describes the licensed item of an entry. */
public class Descriptor {
  private final Item item;
  private final String title;
  private final Date timestamp = new Date();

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

  /** When the item's licence data was made; a plain descriptor's is when it was created. */
  public Date getTimestamp() {
    return timestamp;
  }
}
