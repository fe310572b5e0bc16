// Stand-in for the protocol's quick-documentation session: the first element's info and a call that follows links.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdCall

class QuickDocSession(val initialInfo: QuickDocElementInfo) {
  val fetchInfoByLink: RdCall<String, QuickDocElementInfo> = RdCall()
}
