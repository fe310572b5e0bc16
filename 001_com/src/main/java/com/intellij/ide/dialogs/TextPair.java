package com.intellij.ide.dialogs;

/** A notification action's name and text. */
public record TextPair(String first, String second) {
}
