// Stand-in for the host's drag source of a frontend project view pane.
package com.jetbrains.rdclient.projectView;

import com.intellij.ide.dnd.DnDDragStartBean;
import com.intellij.ide.dnd.DnDSource;
import com.intellij.ide.projectView.impl.AbstractProjectViewPane;

public abstract class DnDClientSource implements DnDSource {
  protected final AbstractProjectViewPane pane;

  protected DnDClientSource(AbstractProjectViewPane pane) {
    this.pane = pane;
  }

  /** The text shown for the dragged object. */
  public abstract String getName(DnDDragStartBean bean);
}
