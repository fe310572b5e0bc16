// Stand-in for the host's extension that supplies a project's view panes.
package com.intellij.ide.projectView.impl;

import java.util.List;

public interface ProjectViewPaneProvider {
  List<AbstractProjectViewPane> createPanes();
}
