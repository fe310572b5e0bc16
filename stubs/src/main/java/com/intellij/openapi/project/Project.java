// Stand-in for the host's open project.
package com.intellij.openapi.project;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.UserDataHolder;

public interface Project extends UserDataHolder, Disposable {
  String getName();

  boolean isDisposed();
}
