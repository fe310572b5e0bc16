// Stand-in for the rd framework's wire: whether it is connected.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.reactive.IProperty

interface IWire {
  val connected: IProperty<Boolean>
}
