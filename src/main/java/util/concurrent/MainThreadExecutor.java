package util.concurrent;

import java.util.concurrent.Executor;

/**
 * The kind 0 instance, MAIN_THREAD, posts each command to the main looper through
 * ArchTaskExecutor, and any other kind runs the command directly on the calling thread.
 */
public final class MainThreadExecutor implements Executor {
    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor(0);

    public final int kind;

    public MainThreadExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 0:
                // Posting queues the command even when the caller is already on the main thread,
                // so it runs later, not inline.
                ArchTaskExecutor.getInstance().postToMainThread(command);
                break;
            default:
                command.run();
                break;
        }
    }
}
