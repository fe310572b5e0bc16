package com.account.license.model;

/** A licence an entry holds; it is active while it may be used. */
public interface License {
  boolean isActive();
}
