/*
 * collectFlow suspends until the flow completes, running action on each value in order.
 * createScope wraps a dispatcher in a new scope, to which CoroutineScope adds a Job since none is
 * given.
 */
package perf.log

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** The app's flow-collect and scope helpers; AppComponent holds one as its provider module. */
class CoroutinesModule {
    companion object {
        suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }

        @JvmStatic
        fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(dispatcher)
    }
}
