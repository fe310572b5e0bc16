// Stand-in for the rd framework's remote call: the other side sets the handler, this side starts it.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.future.await

interface IRdCall<TReq, TRes> {
  fun start(lifetime: Lifetime, request: TReq): CompletableFuture<TRes>
}

class RdCall<TReq, TRes> : IRdCall<TReq, TRes> {
  private var handler: ((Lifetime, TReq) -> TRes)? = null

  fun set(handler: (Lifetime, TReq) -> TRes) {
    this.handler = handler
  }

  override fun start(lifetime: Lifetime, request: TReq): CompletableFuture<TRes> {
    val result = CompletableFuture<TRes>()
    val h = handler ?: return result.apply { completeExceptionally(IllegalStateException("no handler for the call")) }
    if (!lifetime.isAlive) return result.apply { cancel(false) }
    try {
      result.complete(h(lifetime, request))
    }
    catch (e: Throwable) {
      result.completeExceptionally(e)
    }
    return result
  }

  /** Starts the call and hands its result to [handler] on [scheduler]; nothing is handed on once [lifetime] ended. */
  fun startAndAdviseOn(lifetime: Lifetime, scheduler: com.jetbrains.rd.util.reactive.IScheduler, request: TReq, handler: (RdTaskResult<TRes>) -> Unit) {
    start(lifetime, request).whenComplete { value, error ->
      val result: RdTaskResult<TRes> = when (error) {
        null -> RdTaskResult.Success(value)
        is java.util.concurrent.CancellationException -> RdTaskResult.Cancelled()
        else -> RdTaskResult.Fault(error)
      }
      scheduler.queue { if (lifetime.isAlive) handler(result) }
    }
  }

  /** Starts the call and suspends until its result comes. */
  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = start(lifetime, request).await()

  /** Sets a handler that answers with a task, run on [handlerScheduler] when one is given. */
  fun set(cancellationScheduler: com.jetbrains.rd.util.reactive.IScheduler?, handlerScheduler: com.jetbrains.rd.util.reactive.IScheduler?,
          handler: (Lifetime, TReq) -> com.jetbrains.rd.framework.impl.RdTask<TRes>) {
    set { lifetime, request ->
      if (handlerScheduler == null) handler(lifetime, request).result
      else CompletableFuture<TRes>().also { f ->
        handlerScheduler.queue { try { f.complete(handler(lifetime, request).result) } catch (e: Throwable) { f.completeExceptionally(e) } }
      }.get()
    }
  }
}
