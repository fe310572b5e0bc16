package com.intellij.ide.remote;

/** A channel with its entry in a listing. */
public class ChannelEntry {
}
