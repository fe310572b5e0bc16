package com.jetbrains.crypto.codec;

/** One provider entry of a remote service descriptor. */
public class DescriptorEntry {
  private final String id;
  private final String name;
  private final String title;
  private final String urlPart;

  public DescriptorEntry(String id, String name, String title, String urlPart) {
    this.id = id;
    this.name = name;
    this.title = title;
    this.urlPart = urlPart;
  }
}
