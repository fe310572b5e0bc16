package com.r.R.w.r.licensing;

/**
 * The wizard step a flow goes back to, which a settings page shows: two settings, each enabled or not with
 * its option, the page's action, and the sign-in state.
 */
public interface SessionStateCheck extends AuthModel {
  NotificationTarget<Boolean> PRIMARY_ENABLED = new NotificationTarget<>("PRIMARY_ENABLED");
  NotificationTarget<Boolean> SECONDARY_ENABLED = new NotificationTarget<>("SECONDARY_ENABLED");
  NotificationTarget<BooleanOption> PRIMARY_OPTION = new NotificationTarget<>("PRIMARY_OPTION");
  NotificationTarget<BooleanOption> SECONDARY_OPTION = new NotificationTarget<>("SECONDARY_OPTION");
  NotificationTarget<BooleanOption> LINKED_OPTION = new NotificationTarget<>("LINKED_OPTION");

  /** Runs the page's action. */
  void performAction();
}
