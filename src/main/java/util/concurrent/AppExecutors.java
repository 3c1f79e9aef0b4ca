/*
 * Executor with three shared instances. Kind 0 hands commands to ArchTaskExecutor's current
 * background executor, while kinds 1 and 2 run each command at once on the calling thread.
 */
package util.concurrent;

import java.util.concurrent.Executor;

public final class AppExecutors implements Executor {
    public static final AppExecutors MAIN_THREAD = new AppExecutors(0);
    public static final AppExecutors DIRECT = new AppExecutors(1);
    public static final AppExecutors INLINE = new AppExecutors(2);
    public final int kind;
    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 0:
                // Reads the singleton's state on every call, so a replaced ExecutorState takes
                // effect for later commands.
                ArchTaskExecutor.getInstance().state.backgroundExecutor.execute(command);
                break;
            case 1:
                command.run();
                break;
            default:
                command.run();
                break;
        }
    }

    public AppExecutors(int kind) {
        this.kind = kind;
    }
}
