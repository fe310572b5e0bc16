package com.intellij.platform.split.connection.w.r

import com.intellij.platform.split.connection.w.M
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A wire and the lifetime of what was built on it. */
class Z(val wire: M, val lifetime: LifetimeDefinition)
