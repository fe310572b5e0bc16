package com.intellij.ide.r.r;

/** The selection handler of a dialog model. */
public class rh implements d {
  private final g model;

  public rh(g model, long key) {
    this.model = model;
  }
}
