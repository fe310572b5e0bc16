package com.app.plugin.core.formatting.settings;

import com.product.plugin.core.license.model.LicenseModel;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.license.ConsentState;
import com.r.R.w.r.licensing.ScheduleItem;

import javax.swing.JComponent;

/** Builds the pages a licence dialog shows: the settings page over the wizards' settings step, and the licence page. */
public final class LicensePages {
  private LicensePages() {
  }

  /** The settings page, in its trial rendering for a trial; built at once. */
  public static JComponent settingsPage(ScheduleItem step, boolean trial) {
    AbstractBannerPanel<?> page = trial ? new SettingsPanel2(0L, step) : new SettingsPanel(0L, step);
    page.applyState(0L);
    return page;
  }

  /** The page to pick one of the account's licences, which shows each by its id. */
  public static JComponent licensePage(LicenseModel model) {
    LicenseSelectionPanel page = new LicenseSelectionPanel(AuthContext.WIZARD, model, ConsentState::id, 0L);
    page.applyState(0L);
    return page;
  }
}
