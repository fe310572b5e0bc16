package com.account.core.model;

/** A licensed product, known by its name; its product code, path, and the licence steps it allows. */
public class Item {
  /** The default product: it has no product code. */
  public static final Item DEFAULT = new Item("default");

  private final String name;
  private final String code;
  private final String path;
  private final boolean markerAllowed;
  private final boolean flagAllowed;

  public Item(String name) {
    this(name, null, name, true, true);
  }

  public Item(String name, String code, String path, boolean markerAllowed, boolean flagAllowed) {
    this.name = name;
    this.code = code;
    this.path = path;
    this.markerAllowed = markerAllowed;
    this.flagAllowed = flagAllowed;
  }

  public String getName() {
    return name;
  }

  public String getCode() {
    return code;
  }

  public String getPath() {
    return path;
  }

  public boolean isMarkerAllowed() {
    return markerAllowed;
  }

  /** A product with a code is a paid one, and offers a trial. */
  public boolean isTrialAvailable() {
    return code != null;
  }

  public boolean isFlagAllowed() {
    return flagAllowed;
  }

  /** The item as text: its name. */
  public String asText() {
    return name;
  }

  /** The language the item's pages are shown in: the user's. */
  public String getLanguage() {
    return java.util.Locale.getDefault().getLanguage();
  }
}
