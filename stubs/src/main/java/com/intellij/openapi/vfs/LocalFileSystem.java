// Stand-in for the host's local file system: files found by path.
package com.intellij.openapi.vfs;

import java.io.File;

public final class LocalFileSystem {
  private static final LocalFileSystem INSTANCE = new LocalFileSystem();

  public static LocalFileSystem getInstance() {
    return INSTANCE;
  }

  public VirtualFile findFileByPath(String path) {
    File file = new File(path);
    if (!file.exists()) return null;
    String systemIndependent = file.getAbsolutePath().replace('\\', '/');
    return new VirtualFile() {
      @Override
      public String getPath() {
        return systemIndependent;
      }
    };
  }
}
