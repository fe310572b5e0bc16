// Stand-in for the host's address of a client file as the backend reads it: its file URI.
package com.jetbrains.rdserver.clipboard

import java.io.File

fun String.toRemoteFileAddress(): String = File(this).toURI().toString()
