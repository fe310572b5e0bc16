package com.intellij.ide.dialogs;

/** What a licence page and its controller are made for; reached only through hidden member ids. */
public class Y {
}
