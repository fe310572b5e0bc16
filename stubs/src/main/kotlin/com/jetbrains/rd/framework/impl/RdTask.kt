// Stand-in for the rd framework's task: the answer a call handler gives.
package com.jetbrains.rd.framework.impl

class RdTask<T> private constructor(val result: T) {
  companion object {
    fun <T> fromResult(result: T): RdTask<T> = RdTask(result)
  }
}

/** Starts the call and hands a successful result to [onSuccess]. */
fun <TReq, TRes> com.jetbrains.rd.framework.RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  start(com.jetbrains.rd.util.lifetime.Lifetime.Eternal, request).thenAccept(onSuccess)
}
