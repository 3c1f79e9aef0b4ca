/*
 * Routes a Throwable? to the adapter's internal future in one of three ways: null, cancellation or
 * another failure.
 */
package app.future

import java.util.concurrent.CancellationException

// Passes the job's completion on to the adapter's future.
class ThrowableForwarder<R>(private val future: FutureAdapter<R>):(Throwable?)->Unit {
    override fun invoke(e: Throwable?) {
        if(e == null) {
            // A null cause requires the future to be done already; otherwise require throws
            // IllegalArgumentException.
            require(future.future.isDone)
        }
        else if(e is CancellationException) {
            future.future.cancel(true)
        }
        else {
            // Failures are unwrapped by one level: an exception whose cause is an IOException
            // passes that IOException to k.
            future.future.k(e.cause ?: e)
        }
    }
}
