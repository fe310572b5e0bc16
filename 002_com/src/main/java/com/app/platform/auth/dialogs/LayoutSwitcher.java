package com.app.platform.auth.dialogs;

import java.awt.CardLayout;
import java.util.function.Consumer;
import javax.swing.JPanel;

/** Shows the login panel's card for the sign-in state. */
final class LayoutSwitcher implements Runnable, Consumer<LoginState> {
  private final LoginPanel panel;
  private final CardLayout layout;
  private final JPanel cards;

  LayoutSwitcher(LoginPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void accept(LoginState state) {
    layout.show(cards, state.name());
  }

  @Override
  public void run() {
    accept(panel.loginService.getLoginState());
  }
}
