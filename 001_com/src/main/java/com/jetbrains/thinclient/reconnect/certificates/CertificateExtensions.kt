package com.jetbrains.thinclient.reconnect.certificates

import org.bouncycastle.asn1.ASN1OctetString
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1String
import java.security.cert.X509Certificate

/** Reads values from a certificate's extensions. */
object CertificateExtensions {
  /** The text of the extension with the given OID. */
  fun readExtensionValue(certificate: X509Certificate?, oid: String): String {
    val encoded = checkNotNull(checkNotNull(certificate) { "the host has no certificate" }.getExtensionValue(oid)) { "no extension $oid" }
    val content = ASN1OctetString.getInstance(encoded).octets
    return (runCatching { ASN1Primitive.fromByteArray(content) }.getOrNull() as? ASN1String)?.string ?: String(content)
  }
}
