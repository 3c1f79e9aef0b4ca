/*
 * Process-wide logger that writes to Android's log under the FirebasePerformance tag, but only
 * while loggingEnabled is true. getInstance creates the single instance lazily, and its
 * constructor in turn fetches or creates the shared ConsoleLogger under that class's lock. The
 * formatted variants call String.format only after the enabled check, so disabled calls pay no
 * formatting cost.
 */
package perf.log;

import android.util.Log;

import java.util.Locale;
import java.util.Objects;

public final class PerfLogger {
    /**
     * Volatile so double-checked locking in getInstance never hands out a partly built logger.
     */
    public static volatile PerfLogger instance;
    public final ConsoleLogger delegate;
    /**
     * Starts false; every method returns without logging until a caller sets it true.
     */
    public boolean loggingEnabled;

    public PerfLogger() {
        this.loggingEnabled = false;
        ConsoleLogger consoleLogger;
        synchronized (ConsoleLogger.class) {
            if (ConsoleLogger.instance == null) {
                ConsoleLogger.instance = new ConsoleLogger();
            }
            consoleLogger = ConsoleLogger.instance;
        }
        this.delegate = consoleLogger;
    }

    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(String str) {
        if (this.loggingEnabled) {
            // Only checks that the delegate exists; the message itself goes straight to Log.d.
            Objects.requireNonNull(this.delegate);
            Log.d("FirebasePerformance", str);
        }
    }

    public final void debugFormatted(String str, Object... objArr) {
        if (this.loggingEnabled) {
            ConsoleLogger consoleLogger = this.delegate;
            // Locale.ENGLISH keeps number formatting the same on every device, so
            // debugFormatted("took %d ms", 12) logs "took 12 ms"; a pattern that does not match
            // its arguments throws from String.format.
            String message = String.format(Locale.ENGLISH, str, objArr);
            Objects.requireNonNull(consoleLogger);
            Log.d("FirebasePerformance", message);
        }
    }

    public final void errorFormatted(String str, Object... objArr) {
        if (this.loggingEnabled) {
            ConsoleLogger consoleLogger = this.delegate;
            String message = String.format(Locale.ENGLISH, str, objArr);
            Objects.requireNonNull(consoleLogger);
            Log.e("FirebasePerformance", message);
        }
    }

    public final void infoFormatted(String str, Object... objArr) {
        if (this.loggingEnabled) {
            ConsoleLogger consoleLogger = this.delegate;
            String message = String.format(Locale.ENGLISH, str, objArr);
            Objects.requireNonNull(consoleLogger);
            Log.i("FirebasePerformance", message);
        }
    }

    public final void warn(String str) {
        if (this.loggingEnabled) {
            Objects.requireNonNull(this.delegate);
            Log.w("FirebasePerformance", str);
        }
    }

    public final void warnFormatted(String str, Object... objArr) {
        if (this.loggingEnabled) {
            ConsoleLogger consoleLogger = this.delegate;
            String message = String.format(Locale.ENGLISH, str, objArr);
            Objects.requireNonNull(consoleLogger);
            Log.w("FirebasePerformance", message);
        }
    }
}
