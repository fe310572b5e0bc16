// Stand-in for the host's kind of UI an action is invoked from.
package com.intellij.openapi.actionSystem;

public enum ActionUiKind {
  NONE, TOOLBAR, POPUP, MAIN_MENU
}
