package com.intellij.platform.split.connection.r.w

/** A connection failure that retrying cannot mend. */
class R(message: String?, cause: Throwable? = null) : Exception(message, cause)
