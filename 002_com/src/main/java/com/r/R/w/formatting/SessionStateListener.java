package com.r.R.w.formatting;

/** Shows the chooser's items anew when the dialog's state changes. */
final class SessionStateListener implements Runnable {
  private final PluginChooserPanel panel;
  private final Delegate delegate;

  SessionStateListener(PluginChooserPanel panel, Delegate delegate) {
    this.panel = panel;
    this.delegate = delegate;
  }

  @Override public void run() {
    if (panel.carouselList != null) panel.carouselList.repaint();
  }
}
