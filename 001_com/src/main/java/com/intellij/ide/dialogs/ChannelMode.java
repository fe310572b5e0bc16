package com.intellij.ide.dialogs;

/** How a channel is opened. */
public class ChannelMode {
}
