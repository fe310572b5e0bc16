// Stand-in for the host's action manager.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.actionSystem.ex.ActionManagerEx;

public abstract class ActionManager {
  public static ActionManager getInstance() {
    return ActionManagerEx.getInstanceEx();
  }

  private final java.util.Map<String, AnAction> actions = new java.util.concurrent.ConcurrentHashMap<>();

  public void registerAction(String id, AnAction action) {
    actions.put(id, action);
  }

  public AnAction getAction(String id) {
    return actions.get(id);
  }
}
