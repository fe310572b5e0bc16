// Stand-in for the protocol's SSH identity: the public key blob and its comment.
package com.jetbrains.codeWithMe.model

class SshIdentity(val blob: ByteArray, val comment: String)
