// Stand-in for the host's project implementation: a name, user data and a disposed flag.
package com.intellij.openapi.project;

import com.intellij.openapi.util.UserDataHolderBase;

public class ProjectImpl extends UserDataHolderBase implements Project {
  private final String name;
  private volatile boolean disposed;

  public ProjectImpl(String name) {
    this.name = name;
    ProjectManager.getInstance().open.add(this);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }

  @Override
  public void dispose() {
    disposed = true;
    ProjectManager.getInstance().open.remove(this);
  }
}
