package com.intellij.ide.dialogs;

import com.intellij.ide.remote.ChannelInfo;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import java.awt.BorderLayout;
import javax.swing.JPanel;

/**
 * The connection dialog's content: a bordered panel over the dialog's model with the running product's subscription and
 * tips choices, disposed with the dialog.
 */
public class BorderPanel extends JPanel implements Disposable {
  private final CacheProvider model;
  private final ConnectionDialog dialog;

  BorderPanel(CacheProvider model, long key, ConnectionDialog dialog) {
    super(new BorderLayout());
    this.model = model;
    this.dialog = dialog;
    ApplicationInfoImpl info = ApplicationInfoImpl.getShadowInstance();
    add(new SubscriptionTipsPanel(model, new ChannelInfo(info.getBuild().getProductCode(), info.getFullApplicationName()),
                                  key), BorderLayout.CENTER);
  }

  @Override
  public void dispose() {
    removeAll();
  }
}
