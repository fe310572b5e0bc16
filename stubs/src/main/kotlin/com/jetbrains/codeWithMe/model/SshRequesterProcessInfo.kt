// Stand-in for the protocol's description of the backend process that asks the SSH agent.
package com.jetbrains.codeWithMe.model

data class SshRequesterProcessInfo(val pid: Int, val executable: String, val processTree: String?, val fullCommandLine: String)
