// Stand-in for the host's context-menu installer: the menu offers the action registered under the group id.
package com.intellij.ui;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionUiKind;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class PopupHandler {
  private PopupHandler() {
  }

  public static void installPopupMenu(JComponent component, String groupId, String place) {
    component.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        show(e);
      }

      @Override
      public void mouseReleased(MouseEvent e) {
        show(e);
      }

      private void show(MouseEvent e) {
        AnAction action = ActionManager.getInstance().getAction(groupId);
        if (!e.isPopupTrigger() || action == null) return;
        AnActionEvent event = AnActionEvent.createEvent(DataManager.getInstance().getDataContext(component), null, place, ActionUiKind.NONE, e);
        JMenuItem item = new JMenuItem(action.getTemplatePresentation().getText());
        item.addActionListener(a -> action.actionPerformed(event));
        JPopupMenu menu = new JPopupMenu();
        menu.add(item);
        menu.show(component, e.getX(), e.getY());
      }
    });
  }
}
