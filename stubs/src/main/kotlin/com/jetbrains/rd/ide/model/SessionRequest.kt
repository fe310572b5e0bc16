// Stand-in for the protocol's request for a quick-documentation session at an editor offset.
package com.jetbrains.rd.ide.model

data class SessionRequest(val editorId: TextControlId, val offset: Int)
