// Stand-in for the host's action manager.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.actionSystem.ex.ActionManagerEx;

public abstract class ActionManager {
  public static ActionManager getInstance() {
    return ActionManagerEx.getInstanceEx();
  }
}
