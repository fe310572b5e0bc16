package com.intellij.ide.remote.ui;

/** The panels' flow guard under another name. */
class Flags extends PanelFlags {
}
