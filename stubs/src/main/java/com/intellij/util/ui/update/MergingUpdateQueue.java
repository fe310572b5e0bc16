// Stand-in for the host's merging queue: updates wait for the time span, a later update eats the earlier ones it can, then they run on the EDT.
package com.intellij.util.ui.update;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.Timer;

public class MergingUpdateQueue {
  public static final JComponent ANY_COMPONENT = null;

  private final String name;
  private final List<Update> pending = new ArrayList<>();
  private final Timer timer;

  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, JComponent modalityStateComponent) {
    this.name = name;
    timer = new Timer(mergingTimeSpan, e -> flush());
    timer.setRepeats(false);
  }

  public int getMergingTimeSpan() {
    return timer.getInitialDelay();
  }

  public void setMergingTimeSpan(int timeSpan) {
    timer.setInitialDelay(timeSpan);
  }

  public synchronized void queue(Update update) {
    pending.removeIf(update::canEat);
    pending.add(update);
    timer.restart();
  }

  private void flush() {
    List<Update> updates;
    synchronized (this) {
      updates = new ArrayList<>(pending);
      pending.clear();
    }
    updates.forEach(Update::run);
  }

  @Override
  public String toString() {
    return name;
  }
}
