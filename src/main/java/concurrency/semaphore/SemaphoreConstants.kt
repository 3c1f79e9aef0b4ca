/*
 * Groups the semaphore's shared values: two e_2.M results keyed by kotlinx.coroutines semaphore
 * names, and four v_2 values labelled PERMIT, TAKEN, BROKEN and CANCELLED.
 */
package concurrency.semaphore

import a0.e_2
import yk.v_2

object SemaphoreConstants {
    @JvmField val maxSpinCycles = e_2.M("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12)
    @JvmField val permit = v_2("PERMIT")
    @JvmField val taken = v_2("TAKEN")
    @JvmField val broken = v_2("BROKEN")
    @JvmField val cancelled = v_2("CANCELLED")
    @JvmField val segmentSize = e_2.M("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12)
}
