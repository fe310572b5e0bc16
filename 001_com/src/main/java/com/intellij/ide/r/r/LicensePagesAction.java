package com.intellij.ide.r.r;

import com.intellij.ide.r.r.r.PageControllers;
import com.intellij.ide.remote.session.SessionHost;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

/** Opens the licence pages' dialog over its controller for the program's session host. */
public class LicensePagesAction extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
    long key = System.nanoTime();
    g model = new g();
    new rJ(PageControllers.create(SessionHost.getInstance(key), model, key), key, model).show();
  }
}
