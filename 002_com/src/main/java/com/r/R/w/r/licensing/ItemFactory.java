package com.r.R.w.r.licensing;

/** Makes the session values of a trial request. */
public final class ItemFactory {
  private ItemFactory() {
  }

  public static Session pending() {
    return new Session(null, true, null);
  }

  public static Session fromResult(Object result) {
    return new Session(null, false, result);
  }
}
