package com.intellij.ide.remote.ui;

import javax.swing.JPanel;

/** The component a page view is shown in; reached only through hidden member ids. */
public class N extends JPanel {
}
