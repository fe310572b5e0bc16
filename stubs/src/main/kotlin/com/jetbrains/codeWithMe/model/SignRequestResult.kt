// Stand-in for the protocol's answer to a sign request.
package com.jetbrains.codeWithMe.model

sealed class SignRequestResult
