package com.account.core.model;

/** A licence event that a check is run for; processing it runs its action. */
public class LicenseEvent {
  /** The event of a check that has finished. */
  public static final LicenseEvent DONE = new LicenseEvent();

  private final Runnable action;

  public LicenseEvent() {
    this(null);
  }

  public LicenseEvent(Runnable action) {
    this.action = action;
  }

  public void process() {
    if (action != null) action.run();
  }
}
