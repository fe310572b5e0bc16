// Stand-in for the host's inline banner: a message framed by its status, with action links and an optional close button.
package com.intellij.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

public class InlineBanner extends JPanel {
  private final JPanel actions = new JPanel(new FlowLayout(FlowLayout.LEFT));
  private final JButton closeButton = new JButton("\u00d7");
  private Runnable closeAction;

  public InlineBanner(String message, EditorNotificationPanel.Status status) {
    super(new BorderLayout());
    setBorder(javax.swing.BorderFactory.createLineBorder(status == EditorNotificationPanel.Status.Error ? java.awt.Color.RED : java.awt.Color.GRAY));
    add(new JEditorPane("text/html", message), BorderLayout.CENTER);
    add(actions, BorderLayout.SOUTH);
    add(closeButton, BorderLayout.EAST);
    closeButton.addActionListener(e -> {
      setVisible(false);
      if (closeAction != null) closeAction.run();
    });
  }

  public InlineBanner addAction(String name, Runnable action) {
    JButton link = new JButton(name);
    link.addActionListener(e -> action.run());
    actions.add(link);
    return this;
  }

  public InlineBanner setCloseAction(Runnable action) {
    closeAction = action;
    return this;
  }

  public InlineBanner showCloseButton(boolean visible) {
    closeButton.setVisible(visible);
    return this;
  }
}
