// Stand-in for the host's set of keyboard shortcuts.
package com.intellij.openapi.actionSystem;

import java.util.List;
import javax.swing.KeyStroke;

public final class ShortcutSet {
  private final List<KeyStroke> keyStrokes;

  public ShortcutSet(KeyStroke... keyStrokes) {
    this.keyStrokes = List.of(keyStrokes);
  }

  public List<KeyStroke> getKeyStrokes() {
    return keyStrokes;
  }
}
