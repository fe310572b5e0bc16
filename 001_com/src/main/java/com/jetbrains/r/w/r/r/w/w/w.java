package com.jetbrains.r.w.r.r.w.w;

import com.jetbrains.r.w.r.r.w.g;

/** A digest info: the algorithm and the digest. */
public class w implements g {
  private final r algorithm;
  private final byte[] digest;

  public w(r algorithm, byte[] digest, long key) {
    this.algorithm = algorithm;
    this.digest = digest;
  }
}
