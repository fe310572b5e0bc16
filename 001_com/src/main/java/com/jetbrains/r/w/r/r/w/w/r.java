package com.jetbrains.r.w.r.r.w.w;

import com.jetbrains.r.w.r.r.w.g;
import com.jetbrains.rpc.codec.J;

/** An algorithm identifier: the algorithm's object identifier and its parameters. */
public class r implements g {
  private final J algorithm;
  private final g parameters;

  public r(J algorithm, g parameters, long key) {
    this.algorithm = algorithm;
    this.parameters = parameters;
  }
}
