package com.jetbrains.r.w.r.r.R.Q;

/** A signature over an RSA engine. */
public class r {
  private final com.jetbrains.r.w.r.r.R.R.r engine;

  public r(com.jetbrains.r.w.r.r.R.R.r engine, long key) {
    this.engine = engine;
  }
}
