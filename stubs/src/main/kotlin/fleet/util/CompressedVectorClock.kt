// Stand-in for fleet's vector clock in its sent form: a counter per replica.
package fleet.util

import kotlinx.serialization.Serializable

@Serializable
data class CompressedVectorClock(val clock: Map<String, Long>) {
  /** Whether this clock has seen everything the other one has. */
  fun dominates(other: CompressedVectorClock): Boolean = other.clock.all { (replica, count) -> (clock[replica] ?: 0) >= count }
}
