package com.jetbrains.thinclient.reconnect

/** Whether a connection goes on, is being restarted, or has ended. */
enum class ConnectionState { NOT_TERMINATED, RESTARTING, TERMINATED }
