package com.intellij.ide.r.L

/** The host of licensed sessions; obtained and called by id only. */
class wV
