package com.account.license;

/** A licence limit; its state says whether it still holds. */
public class LimitItem {
  public interface State {
    boolean isValid();
  }
}
