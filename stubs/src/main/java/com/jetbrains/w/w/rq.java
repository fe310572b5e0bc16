// Stand-in for an obfuscated host reference holder: one mutable value.
package com.jetbrains.w.w;

public class rq<T> {
  public volatile T value;

  public rq(T value) {
    this.value = value;
  }
}
