// Stand-in for the protocol's refusal of a sign request.
package com.jetbrains.codeWithMe.model

class FailureSignRequestResult : SignRequestResult()
