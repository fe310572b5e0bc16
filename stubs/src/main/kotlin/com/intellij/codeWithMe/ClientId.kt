// Stand-in for the host's client id: names one connected client.
package com.intellij.codeWithMe

data class ClientId(val value: String)
