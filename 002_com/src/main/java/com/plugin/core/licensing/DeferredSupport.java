package com.plugin.core.licensing;

import java.util.function.Function;
import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/** Maps the value of a deferred result once it is there. */
public final class DeferredSupport {
  private DeferredSupport() {
  }

  public static <T, R> Deferred<R> transform(long key, CoroutineScope scope, Deferred<T> source, Function<? super T, ? extends R> map) {
    CompletableDeferred<R> result = CompletableDeferredKt.CompletableDeferred((Job) null);
    source.invokeOnCompletion(cause -> {
      if (cause != null) result.completeExceptionally(cause);
      else {
        try {
          result.complete(map.apply(source.getCompleted()));
        } catch (Throwable e) {
          result.completeExceptionally(e);
        }
      }
      return Unit.INSTANCE;
    });
    return result;
  }
}
