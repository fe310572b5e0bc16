package com.intellij.platform.split.connection.r

import org.bouncycastle.asn1.ASN1ObjectIdentifier

/** Certificate extensions the client reads. */
object g {
  /** The extension of the host's certificate that names its licence server, set by `thinclient.licenseServer.oid`. */
  object R {
    fun r(): ASN1ObjectIdentifier = ASN1ObjectIdentifier(System.getProperty("thinclient.licenseServer.oid", "1.3.6.1.4.1.99999.1"))
  }
}
