// Stand-in for the frontend kernel: its database with the vector clock of the changes it has seen, and waiting for a clock.
package fleet.kernel

import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.CoroutineContext

class VectorClock(val entries: Map<String, Long>) {
  fun compressed(): CompressedVectorClock = CompressedVectorClock(entries)
}

class DB(val clock: VectorClock?)

/** The transaction runner of the current coroutine. */
interface Transactor : CoroutineContext.Element {
  companion object Key : CoroutineContext.Key<Transactor>
}

class TimedOutWaitingForClockException(message: String) : RuntimeException(message)

/** The clock of the changes this kernel has applied. */
object KernelClock {
  val applied = MutableStateFlow(CompressedVectorClock(emptyMap()))
}

fun db(): DB = DbContext.current()?.db ?: error("no database bound")

/** Waits until the kernel has applied every change this clock has seen. */
suspend fun CompressedVectorClock.await() {
  try {
    withTimeout(30_000) { KernelClock.applied.first { it.dominates(this@await) } }
  }
  catch (e: TimeoutCancellationException) {
    throw TimedOutWaitingForClockException("clock $this not reached")
  }
}
