// Stand-in for the host's file helpers.
package com.intellij.openapi.util.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

public final class FileUtil {
  private FileUtil() {
  }

  public static boolean delete(File file) {
    if (!file.exists()) return true;
    try (Stream<Path> paths = Files.walk(file.toPath())) {
      for (Path path : paths.sorted(Comparator.reverseOrder()).toList()) Files.delete(path);
      return true;
    }
    catch (IOException e) {
      return false;
    }
  }
}
