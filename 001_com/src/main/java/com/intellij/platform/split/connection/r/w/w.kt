package com.intellij.platform.split.connection.r.w

/** A connection failure after which the connection is tried again. */
class w(message: String?, cause: Throwable? = null) : Exception(message, cause)
