package com.intellij.ide.r.L

/** The host of licensed sessions under its short name; obtained and called by id only. */
typealias wV = com.intellij.ide.remote.session.SessionHost
