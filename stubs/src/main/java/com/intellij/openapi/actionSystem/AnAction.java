// Stand-in for the host's action: a template presentation, update and perform.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public abstract class AnAction {
  private final Presentation templatePresentation = new Presentation();

  protected AnAction() {
  }

  protected AnAction(String text) {
    templatePresentation.setText(text);
  }

  protected AnAction(String text, String description, Icon icon) {
    templatePresentation.setText(text);
    templatePresentation.setDescription(description);
    templatePresentation.setIcon(icon);
  }

  public final Presentation getTemplatePresentation() {
    return templatePresentation;
  }

  public void update(AnActionEvent e) {
  }

  public abstract void actionPerformed(AnActionEvent e);

  public ActionUpdateThread getActionUpdateThread() {
    return ActionUpdateThread.BGT;
  }

  /** Performs this action, when its update leaves it enabled, on the shortcuts typed in the component. */
  public void registerCustomShortcutSet(ShortcutSet shortcutSet, javax.swing.JComponent component) {
    for (javax.swing.KeyStroke keyStroke : shortcutSet.getKeyStrokes()) {
      component.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(keyStroke, this);
    }
    component.getActionMap().put(this, new javax.swing.AbstractAction() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent event) {
        DataContext context = com.intellij.ide.DataManager.getInstance().getDataContext(component);
        DataContext withComponent = id -> PlatformCoreDataKeys.CONTEXT_COMPONENT.is(id) ? component : context.getData(id);
        AnActionEvent e = AnActionEvent.createEvent(withComponent, null, "shortcut", ActionUiKind.NONE, null);
        update(e);
        if (e.getPresentation().isEnabled()) AnAction.this.actionPerformed(e);
      }
    });
  }
}
