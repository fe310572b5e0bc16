package com.intellij.ide.dialogs;

/** A change on a licence page; reached only through hidden member ids. */
public class V {
}
