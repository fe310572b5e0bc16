package com.r.R.w.r.licensing;

import com.account.core.model.Item;
import com.app.platform.auth.dialogs.DialogHost;
import com.app.plugin.core.Session;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.formatting.Delegate;
import com.r.R.w.formatting.LicenseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings step of the wizards, which the settings pages show: two settings, each enabled or not with its
 * option, and the page's action, which asks for a trial with the options of the enabled settings that are on.
 * Its sign-in state follows the dialog's; its status is the request's.
 */
final class SettingsStep extends BaseController implements ScheduleItem {
  private final LicenseManager requests;

  SettingsStep(Session session, Item item, Delegate delegate, DialogHost host) {
    super(session, item, delegate, 0L, host, AuthContext.WIZARD);
    requests = new LicenseManager(host, delegate, item);
    store(PRIMARY_ENABLED, false, 0L);
    store(SECONDARY_ENABLED, false, 0L);
    store(PRIMARY_OPTION, new BooleanOption(SessionListener.PRIMARY, false), 0L);
    store(SECONDARY_OPTION, new BooleanOption(SessionListener.SECONDARY, false), 0L);
    store(LINKED_OPTION, new BooleanOption(SessionListener.TERTIARY, false), 0L);
    host.subscribe(state -> store(AuthModel.LOGIN_STATE, AuthEvent.loaded(state, null), 0L), 0L);
  }

  @Override
  public void performAction() {
    List<String> flags = new ArrayList<>();
    addFlag(flags, PRIMARY_ENABLED, PRIMARY_OPTION);
    addFlag(flags, SECONDARY_ENABLED, SECONDARY_OPTION);
    store(Keys.STATUS, AuthEvent.loading(), 0L);
    requests.submitTrialLicense(0L, flags).whenComplete((result, error) ->
        store(Keys.STATUS, error == null ? AuthEvent.loaded(result, null) : AuthEvent.failed(this::performAction), 0L));
  }

  private void addFlag(List<String> flags, NotificationTarget<Boolean> enabled, NotificationTarget<BooleanOption> option) {
    BooleanOption value = lookup(0L, (char) 0, option);
    if (Boolean.TRUE.equals(lookup(0L, (char) 0, enabled)) && value.isSelected()) flags.add(value.getText());
  }
}
