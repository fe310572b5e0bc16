package com.r.R.w.formatting;

import com.account.core.model.EntryInfo;
import com.account.core.model.Item;
import com.app.platform.auth.dialogs.DialogHost;
import com.intellij.openapi.Disposable;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The details of one item of a plug-in chooser: its name, its owner and its licence state. */
final class PluginDetailPanel extends JPanel implements Disposable {
  private final Item item;
  private final Delegate delegate;
  private final JLabel state = new JLabel();
  private final List<Consumer<PluginDetailPanel>> updateListeners = new CopyOnWriteArrayList<>();
  private Analytics analytics;

  PluginDetailPanel(Item item, long key, Delegate delegate, DialogHost host, String ownerName) {
    super(new BorderLayout());
    this.item = item;
    this.delegate = delegate;
    add(new JLabel(delegate.describe(item) + (ownerName == null ? "" : " (" + ownerName + ")")), BorderLayout.NORTH);
    add(state, BorderLayout.CENTER);
    host.register(key, this::update);
    update();
  }

  /** Shows the state anew and tells the listeners. */
  private void update() {
    EntryInfo info = delegate.getEntryInfo(item);
    state.setText(info != null && info.isLicensed() ? "licensed" : "not licensed");
    updateListeners.forEach(listener -> listener.accept(this));
    if (analytics != null) analytics.shown(item);
  }

  void attachModel(PluginListModel model, long key) {
    model.addListDataListener(new javax.swing.event.ListDataListener() {
      @Override public void intervalAdded(javax.swing.event.ListDataEvent e) {
        update();
      }

      @Override public void intervalRemoved(javax.swing.event.ListDataEvent e) {
        update();
      }

      @Override public void contentsChanged(javax.swing.event.ListDataEvent e) {
        update();
      }
    });
  }

  void addUpdateListener(Consumer<PluginDetailPanel> listener, long key) {
    updateListeners.add(listener);
  }

  void addAnalytics(Analytics analytics, long key) {
    this.analytics = analytics;
  }

  JComponent detailComponent(long key) {
    return state;
  }

  @Override public void dispose() {
    updateListeners.clear();
  }
}
