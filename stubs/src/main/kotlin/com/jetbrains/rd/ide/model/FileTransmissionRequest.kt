// Stand-in for the protocol model's file transmission request.
package com.jetbrains.rd.ide.model

data class FileTransmissionRequest(val id: String, val fileName: String)
