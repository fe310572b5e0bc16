package com.r.R.w.license;

import static org.junit.jupiter.api.Assertions.*;

import com.account.core.model.Descriptor;
import com.account.core.model.EntryInfo;
import com.account.core.model.Item;
import com.account.core.model.LicenseEvent;
import com.account.core.model.Step;
import com.account.license.LimitItem;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class ListenerRegistryTest {
  /** A step whose state is valid or not, and pending until it is done. */
  static final class TestStep implements Step<Object> {
    boolean valid;
    boolean done = true;
    int restarts;

    TestStep(boolean valid) {
      this.valid = valid;
    }

    @Override public void dispose() {
    }

    @Override public void restart() {
      restarts++;
    }

    @Override public LimitItem.State getState() {
      record S(boolean isValid, boolean isDone) implements LimitItem.State, ActionResult {}
      return new S(valid, done);
    }
  }

  private final Item item = new Item("plugin");
  private final ControlFlags flags = new ControlFlags();
  private final LicenseEvent owner = new LicenseEvent();

  private ListenerRegistry registry() {
    flags.entries.add(new Entry(new Descriptor(item, "Plugin Pro")));
    return new ListenerRegistry(flags, null, new com.account.core.model.Validator.Callback() {}, owner, "check");
  }

  @Test
  void addsStepsToKnownEntriesAndReportsThem() {
    ListenerRegistry registry = registry();
    TestStep step = new TestStep(true);

    EntryInfo info = registry.addListener(item, step);

    assertEquals(List.of(step), List.copyOf(registry.getListeners(item)));
    assertTrue(((LimitItem.State) info.status()).isValid());
    assertEquals("Plugin Pro", info.title());
    assertEquals("Plugin Pro", registry.getName(item));
    assertTrue(registry.isActive(item));
    assertNull(registry.getKey());
    // A step that is already held is not added twice; an unknown item gets no entry.
    registry.addListener(item, step);
    assertEquals(1, registry.getListeners(item).size());
    Item other = new Item("other");
    assertNull(registry.addListener(other, new TestStep(true)));
    assertEquals("other", registry.getName(other));
    assertFalse(registry.isActive(other));
  }

  @Test
  void disposeAllRestartsStepsUpToTheFirstThatIsNotValid() {
    ListenerRegistry registry = registry();
    TestStep valid = new TestStep(true);
    TestStep invalid = new TestStep(false);
    TestStep later = new TestStep(false);
    Entry entry = flags.entries.get(0);
    entry.addStep(later, false);
    entry.addStep(invalid, true);
    entry.addStep(valid, true);

    registry.disposeAll(item);

    assertEquals(List.of(1, 1, 0), List.of(valid.restarts, invalid.restarts, later.restarts));
    assertEquals(List.of(valid, invalid, later), List.copyOf(registry.getListeners(item)));
  }

  @Test
  void runAsyncCompletesTheOwnerAndReportsPendingEntries() throws Exception {
    ListenerRegistry registry = registry();
    TestStep step = new TestStep(true);
    step.done = false;
    flags.entries.get(0).addStep(step, true);

    registry.runAsync(false);
    long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
    while (flags.completed.isEmpty() && System.nanoTime() < end) Thread.sleep(10);

    assertEquals(List.of(owner), flags.completed);
    assertEquals(flags.entries, flags.getProgress().pending);

    registry.runAsync(true);
    end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
    while (!flags.getProgress().cancelled && System.nanoTime() < end) Thread.sleep(10);
    assertTrue(flags.getProgress().cancelled);
    assertEquals(1, flags.completed.size());
  }
}
