// Stand-in for the host's editor colour-scheme manager: the global scheme and the topic told when it changes.
package com.intellij.openapi.editor.colors;

import com.intellij.util.messages.Topic;

public final class EditorColorsManager {
  public static final Topic<EditorColorsListener> TOPIC = Topic.create("editor colors", EditorColorsListener.class);
  private static final EditorColorsManager INSTANCE = new EditorColorsManager();
  private final EditorColorsScheme globalScheme = new EditorColorsScheme(new FontPreferences(java.awt.Font.MONOSPACED, 13f));

  public static EditorColorsManager getInstance() {
    return INSTANCE;
  }

  public EditorColorsScheme getGlobalScheme() {
    return globalScheme;
  }
}
