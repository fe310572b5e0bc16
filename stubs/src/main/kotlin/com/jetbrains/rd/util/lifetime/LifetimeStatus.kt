// Stand-in for the rd framework's lifetime status.
package com.jetbrains.rd.util.lifetime

enum class LifetimeStatus { Alive, Terminated }
