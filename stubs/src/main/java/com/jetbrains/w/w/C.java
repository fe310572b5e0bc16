// Stand-in for an obfuscated host pair type: two values.
package com.jetbrains.w.w;

public class C<A, B> {
  public final A first;
  public final B second;

  public C(A first, B second) {
    this.first = first;
    this.second = second;
  }
}
