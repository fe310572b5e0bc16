// Stand-in for the protocol's side that lays out a remote panel.
package com.jetbrains.rd.ide.model

enum class LuxLayoutSource { Frontend, Backend }
