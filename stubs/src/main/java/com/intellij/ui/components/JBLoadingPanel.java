// Stand-in for the host's loading panel: shows "Loading..." until stopLoading, then its content panel.
package com.intellij.ui.components;

import com.intellij.openapi.Disposable;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JBLoadingPanel extends JPanel {
  private final JPanel contentPanel;
  private final JLabel loadingLabel = new JLabel("Loading...", SwingConstants.CENTER);

  public JBLoadingPanel(LayoutManager layout, Disposable parent) {
    super(new BorderLayout());
    contentPanel = new JPanel(layout);
    super.add(contentPanel, BorderLayout.CENTER);
  }

  public JPanel getContentPanel() {
    return contentPanel;
  }

  public void startLoading() {
    super.add(loadingLabel, BorderLayout.NORTH);
    contentPanel.setVisible(false);
    revalidate();
  }

  public void stopLoading() {
    remove(loadingLabel);
    contentPanel.setVisible(true);
    revalidate();
  }

  @Override
  public void add(Component component, Object constraints) {
    contentPanel.add(component, constraints);
  }
}
