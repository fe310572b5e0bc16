package com.intellij.ide.remote.session2;

/** A session option shown as a widget. */
public class OptionWidget {
}
