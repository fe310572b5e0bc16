// Stand-in for the protocol model of quick documentation: the backend answers a session per editor offset.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdCall

class QuickDocHostModel {
  val startQuickDocSession: RdCall<SessionRequest, QuickDocSession> = RdCall()
}

val ProjectModel.quickDocHostModel: QuickDocHostModel get() = quickDoc
