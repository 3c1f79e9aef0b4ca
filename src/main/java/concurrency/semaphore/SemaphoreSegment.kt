/*
 * A semaphore segment built on t_2 that holds an atomic slot array. Both the array length and g()
 * come from segmentSize, so they stay equal.
 */
package concurrency.semaphore

import java.util.concurrent.atomic.AtomicReferenceArray
import yk.t_2

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : t_2<SemaphoreSegment>(id, prev, pointers) {
    @JvmField var slots = AtomicReferenceArray<Any?>(SemaphoreConstants.segmentSize)
    override fun g(): Int = SemaphoreConstants.segmentSize
    override fun toString(): String = "SemaphoreSegment[id=${c}, hashCode=${hashCode()}]"
}
