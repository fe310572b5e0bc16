// Stand-in for the host's drag-and-drop action.
package com.intellij.ide.dnd;

public enum DnDAction { COPY, MOVE }
