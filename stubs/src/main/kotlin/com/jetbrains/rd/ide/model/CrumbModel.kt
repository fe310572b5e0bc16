// Stand-in for the protocol model of editor text controls and their breadcrumbs.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdCall
import com.jetbrains.rd.util.reactive.Property

data class CrumbSession(val offset: Int, val version: Int)

data class CrumbActionEvent(val id: Int, val command: String?, val `when`: Long, val modifiers: Int)

class CrumbAction(val name: String) {
  val actionExecute: RdCall<CrumbActionEvent, Unit> = RdCall()
}

class TextControlModel {
  val crumbsSession: Property<CrumbSession?> = Property(null)
}
