/*
 * Adapts the source to the za.a_2 interface by delegating every call to an internal c_2 future. At
 * construction it passes a ThrowableForwarder for this adapter to the source's L method.
 */
package app.future

import j6.c_2
import tk.h1_2
import tk.m1_2
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class FutureAdapter<R>(private val source:h1_2):za.a_2<R> {

    public val future = c_2<R>()

    override fun isCancelled(): Boolean = future.y is j6.a_2.b_2

    override fun cancel(mayInterrupt: Boolean): Boolean = future.cancel(mayInterrupt)

    override fun e(runnable: Runnable?, executor: Executor?) = future.e(runnable, executor)

    override fun get(): R = future.get()

    override fun get(timeout: Long, unit: TimeUnit): R = future.get(timeout,unit)

    override fun isDone(): Boolean = future.isDone



    /**
     * This runs during construction, so a source that is not an m1_2 throws ClassCastException
     * here.
     */
    init {
        (source as m1_2).L(ThrowableForwarder(this))
    }

}
