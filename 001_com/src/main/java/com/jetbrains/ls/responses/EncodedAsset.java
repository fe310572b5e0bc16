package com.jetbrains.ls.responses;

/** An asset as a licence server sends it, known by its checksum. */
public class EncodedAsset {
  private final String checksum;

  public EncodedAsset(String checksum) {
    this.checksum = checksum;
  }
}
