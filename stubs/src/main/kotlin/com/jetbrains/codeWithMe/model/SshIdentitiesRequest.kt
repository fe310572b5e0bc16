// Stand-in for the protocol's request for the agent's identities.
package com.jetbrains.codeWithMe.model

data class SshIdentitiesRequest(val requesterProcess: SshRequesterProcessInfo)
