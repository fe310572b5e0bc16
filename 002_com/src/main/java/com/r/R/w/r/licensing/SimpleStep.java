package com.r.R.w.r.licensing;

/** A wizard button that closes the wizard. */
public class SimpleStep extends ActionStep {
  SimpleStep(Runnable action, String title) {
    super(action, title);
  }
}
