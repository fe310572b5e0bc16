// Stand-in for the host's front-end types.
package com.intellij.frontend

sealed class FrontendType {
  data class RemoteDev(val isHostControlled: Boolean) : FrontendType()
}
