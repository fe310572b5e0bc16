package com.app.platform.auth.dialogs;

import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.w.w.s;
import com.r.R.w.formatting.AccountInfo;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JDialog;

/** The login dialog: the login panel in a window, over the account that is signed in. */
public final class LoginDialog implements DialogHost {
  private static final Logger LOG = Logger.getInstance(LoginDialog.class);
  private final String title;
  private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
  private JDialog window;

  public LoginDialog(String title) {
    this.title = title;
  }

  /** Opens the dialog for the user; it closes once the sign-in is done. */
  public void show(String userName) {
    LoginPanel panel = new LoginPanel(this, 0, this::close, DialogContext.LoginContext, userName);
    window = new JDialog((Frame) null, title);
    window.setContentPane(panel);
    window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosed(WindowEvent e) {
        panel.dispose();
      }
    });
    window.pack();
    window.setLocationRelativeTo(null);
    window.setVisible(true);
  }

  @Override public void reportError() {
    LOG.warn(title + ": a sign-in request failed");
  }

  @Override public AccountInfo getAccount() {
    return AccountInfo.current();
  }

  @Override public Object primaryValue() {
    return title;
  }

  @Override public Object secondaryValue() {
    return null;
  }

  @Override public void dismiss(long key, s provider) {
    close();
  }

  @Override public void close() {
    if (window != null) window.dispose();
  }

  @Override public void register(long key, Runnable listener) {
    listeners.add(listener);
  }
}
