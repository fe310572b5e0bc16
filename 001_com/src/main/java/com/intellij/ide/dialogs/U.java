package com.intellij.ide.dialogs;

/** The state of a licence page list; reached only through hidden member ids. */
public class U {
}
