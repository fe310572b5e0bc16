// Stand-in for the protocol's request to sign data with the key of a blob.
package com.jetbrains.codeWithMe.model

class SshSignRequest(val requesterProcess: SshRequesterProcessInfo, val keyBlob: ByteArray, val data: ByteArray)
