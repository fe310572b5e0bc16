package com.intellij.ide.remote.session2;

/** A consent choice: its name and text. */
public record ConsentItem(String name, String text) {
}
