// Stand-in for the rd framework's task: the answer a call handler gives.
package com.jetbrains.rd.framework.impl

class RdTask<T> private constructor(val result: T) {
  companion object {
    fun <T> fromResult(result: T): RdTask<T> = RdTask(result)
  }
}
