// Stand-in for the host's promise helpers.
package org.jetbrains.concurrency

import java.util.concurrent.CancellationException

fun <T> cancelledPromise(): Promise<T> = AsyncPromise<T>().apply { setError(CancellationException()) }
