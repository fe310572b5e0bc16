package com.jetbrains.thinclient.reconnect.exceptions

import com.intellij.platform.split.connection.r.L

/** The host's product is not one the client knows. */
class UnknownProductException(product: L) : Exception("unknown product: ${product.K()} ${product.V()}")
