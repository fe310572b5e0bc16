// Stand-in for the rd platform's fingerprint store: writes the session's fingerprint as JSON into the user's temp folder.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.nio.file.Files
import java.nio.file.Path

class FingerprintJsonManager(private val file: Path = Path.of(System.getProperty("java.io.tmpdir"), "session-fingerprint.json")) {
  fun writeSessionFingerprint(fingerprint: ClientFingerprint) {
    fun quote(value: String) = "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
    Files.writeString(file, "{\"host\":${quote(fingerprint.host)},\"server\":${quote(fingerprint.server)}}")
  }
}
