package com.intellij.ide.dialogs;

/** The options a channel is opened with. */
public class ChannelOptions {
}
