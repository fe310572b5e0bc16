package com.account.plugin.core;

/** A licence step failed; it may be retryable, or name a follow-up. */
public class StepException extends LicenseException {
  private final boolean retryable;
  private final String followUp;

  public StepException(String message, boolean retryable, String followUp) {
    super(message);
    this.retryable = retryable;
    this.followUp = followUp;
  }

  public boolean isRetryable() {
    return retryable;
  }

  public String getFollowUp() {
    return followUp;
  }
}
