package com.app.plugin.core.formatting.settings;

import com.app.platform.auth.dialogs.LoginState;
import com.intellij.ui.components.JBPanel;
import com.r.R.w.formatting.AuthContext;
import com.r.R.w.r.licensing.AuthEvent;
import com.r.R.w.r.licensing.AuthModel;

import java.util.function.Consumer;
import javax.swing.JComponent;

/** The sign-in card panel under the name the trial settings page uses. */
final class WizardPanel<T extends JBPanel<?>> extends AuthCardPanel<T> {
  WizardPanel(AuthContext context, AuthModel model, T content, JComponent loggedIn, JComponent failed,
      Consumer<AuthEvent<LoginState>> listener, boolean cards) {
    super(context, model, content, loggedIn, failed, listener, cards);
  }
}
