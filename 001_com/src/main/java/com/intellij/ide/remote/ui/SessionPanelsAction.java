package com.intellij.ide.remote.ui;

import com.intellij.ide.dialogs.ActionHandler;
import com.intellij.ide.dialogs.BannerStatusKind;
import com.intellij.ide.dialogs.ConnectionDialogs;
import com.intellij.ide.feedback.ConsentDialogs;
import com.intellij.ide.feedback.DialogOwner;
import com.intellij.ide.remote.ChannelInfo;
import com.intellij.ide.remote.session.SessionHost;
import com.intellij.ide.remote.session2.RemoteModel;
import com.intellij.ide.remote.session2.SessionBanner;
import com.intellij.ide.remote.session2.SessionParts;
import com.intellij.ide.statistics.logger.EventLogger;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import javax.swing.JComponent;

/**
 * Opens a session: makes its banner parts over the host session, then shows the start, confirm and sharing panels, the
 * connection dialog over the banner and the feedback consent.
 */
public class SessionPanelsAction extends AnAction implements ActionHandler, DialogOwner {
  private SessionParts parts;

  @Override
  public void actionPerformed(AnActionEvent e) {
    long key = System.nanoTime();
    ApplicationInfoImpl info = ApplicationInfoImpl.getShadowInstance();
    SessionBanner banner = new SessionBanner(BannerStatusKind.INFO, key);
    DialogWrapper[] start = new DialogWrapper[1];
    parts = new SessionParts(key, SessionHost.getInstance(key),
                             new ChannelInfo(info.getBuild().getProductCode(), info.getFullApplicationName()),
                             banner, this, new EventLogger(), () -> start[0].close(DialogWrapper.CANCEL_EXIT_CODE));
    start[0] = show(new CwmStartPanel(key, banner).build(key));
    show(new RemoteConfirmPanel(new RemoteModel(), this, key).build(key));
    show(new SharingSettingsPanel(key, banner).build(key));
    new ConnectionDialogs().show(banner, key);
    ConsentDialogs.showDialogAndNotify(key, this, false, null, info.getBuild().getProductCode());
  }

  private static DialogWrapper show(JComponent panel) {
    DialogWrapper dialog = new DialogWrapper(true) {
      {
        init();
      }

      @Override
      protected JComponent createCenterPanel() {
        return panel;
      }
    };
    dialog.show();
    return dialog;
  }
}
