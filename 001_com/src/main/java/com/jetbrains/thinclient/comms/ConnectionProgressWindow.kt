package com.jetbrains.thinclient.comms

/** The window that shows a connection's progress while it is set up. */
class ConnectionProgressWindow
