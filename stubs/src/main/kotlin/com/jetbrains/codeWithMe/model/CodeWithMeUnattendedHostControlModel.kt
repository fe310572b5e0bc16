// Stand-in for the protocol's unattended-host control model: the licensing facade sent to the host, as JSON.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Property

class CodeWithMeUnattendedHostControlModel {
  val licensingFacadeJson = Property<String?>(null)
}

private val controlModels = java.util.WeakHashMap<IProtocol, CodeWithMeUnattendedHostControlModel>()

val IProtocol.codeWithMeUnattendedHostControlModel: CodeWithMeUnattendedHostControlModel
  get() = synchronized(controlModels) { controlModels.getOrPut(this) { CodeWithMeUnattendedHostControlModel() } }
