/*
 * Process-wide singleton that holds an ExecutorState, which supplies a background executor and a
 * lazily created main-looper handler. postToMainThread queues work on the main thread, and
 * isMainThread tests whether the caller is on it.
 */
package util.concurrent;

import app.codec.AbstractCodec;

import android.os.Looper;

public final class ArchTaskExecutor extends AbstractCodec {
    public final ExecutorState defaultState = new ExecutorState();
    /**
     * Starts as defaultState. Callers read this field each time they use it, so reassigning it
     * redirects later work.
     */
    public ExecutorState state = defaultState;
    public static volatile ArchTaskExecutor instance;


    public static ArchTaskExecutor getInstance() {
        // Double-checked locking on the class, and the volatile field makes the new instance
        // visible to other threads.
        if (instance != null)
            return instance;
        synchronized (ArchTaskExecutor.class) {
            if (instance == null) {
                instance = new ArchTaskExecutor();
            }
        }

        return instance;
    }


    public boolean isMainThread() {
       return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public void postToMainThread(Runnable runnable) {
        // The local copy makes the check, creation and post all use the same state even if the
        // field is reassigned meanwhile.
        ExecutorState state = this.state;
        // Creates the main-thread handler lazily, once.
        if (state.mainHandler == null) {
            synchronized (state.lock) {
                if (state.mainHandler == null) {
                    state.mainHandler = ExecutorState.createHandler(Looper.getMainLooper());
                }
            }
        }
        state.mainHandler.post(runnable);
    }
}
