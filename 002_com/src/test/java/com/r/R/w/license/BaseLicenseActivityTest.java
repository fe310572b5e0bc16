package com.r.R.w.license;

import static org.junit.jupiter.api.Assertions.*;

import com.account.core.model.Descriptor;
import com.account.core.model.Item;
import com.account.core.model.LicenseEvent;
import com.account.license.LimitItem;
import com.plugin.core.licensing.LicenseInfo;
import com.r.R.w.formatting.Callback;
import com.r.R.w.formatting.Delegate;
import com.r.R.w.formatting.LicenseMode;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class BaseLicenseActivityTest {
  /** The shortest check: it records what it is told. */
  static final class Check extends BaseLicenseActivity {
    final List<Boolean> outcomes = new ArrayList<>();

    Check(Item item) {
      super(new LicenseRequest2("Plugin", item));
    }

    @Override protected boolean isActive() { return true; }
    @Override public LicenseInfo getLicenseInfo() { return null; }
    @Override protected Descriptor createDescriptor() { return null; }
    @Override protected Delegate createDelegate(Item item, Callback callback, LicenseMode mode, LicenseEvent event, String message) { return null; }
    @Override public void handleEvent(LicenseEvent event) { }
    @Override protected void onAccepted() { outcomes.add(true); }
    @Override protected void onRejected() { outcomes.add(false); }
  }

  record S(boolean isValid) implements LimitItem.State {}

  private final Item item = new Item("Plugin", "PPLUGIN", "plugin", true, true);
  private final Check check = new Check(item);
  private final Descriptor descriptor = new Descriptor(item, "Plugin");

  @Test
  void licensedOnlyWhenEveryEnabledEntryHoldsAValidLicence() {
    Entry entry = new Entry(descriptor);
    ToggleStep step = new ToggleStep(descriptor, check);
    entry.addStep(step, true);

    assertEquals(LicenseState.TRIAL_EXPIRED, check.evaluate(List.of()));
    assertEquals(LicenseState.TRIAL_EXPIRED, check.evaluate(List.of(entry)));
    step.apply(new S(false));
    assertEquals(LicenseState.TRIAL_EXPIRED, check.evaluate(List.of(entry)));
    step.apply(new S(true));
    assertEquals(LicenseState.LICENSED, check.evaluate(List.of(entry)));
    assertTrue(check.shouldRun(LicenseState.LICENSED, check.loadEntries(true, null)));
    entry.setEnabled(false);
    assertEquals(LicenseState.BLOCKED, check.evaluate(List.of(entry)));
    assertFalse(LicenseState.BLOCKED.isUsable());
  }

  @Test
  void onlyTheDoneEventAccepts() {
    check.dispatch(LicenseEvent.DONE);
    check.dispatch(new LicenseEvent());

    assertEquals(List.of(true, false), check.outcomes);
  }
}
