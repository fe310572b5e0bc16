package com.intellij.platform.split.connection.w.r.r

import com.intellij.platform.split.connection.w.r.Z

/** A client's session on a wire, as the connection registry keeps it. */
class R(val connection: Z)
