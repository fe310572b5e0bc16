package com.intellij.ide.remote;

/** The address of a licence server. */
public class ServerAddress {
}
