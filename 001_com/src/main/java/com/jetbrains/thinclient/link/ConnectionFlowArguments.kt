package com.jetbrains.thinclient.link

import java.net.URI

data class ConnectionFlowArguments(val userName: String, val uri: URI)
