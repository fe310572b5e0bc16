// Stand-in for the host's virtual file: a path and a name.
package com.intellij.openapi.vfs;

public abstract class VirtualFile {
  public abstract String getPath();
}
