/*
 * Writes float, long and string values into SharedPreferences and sets that store up lazily. Each
 * setter checks `preferences`. When it is null, the setter asks `initPreferences` to queue a
 * `DispatchRunnable` on the executor, then checks again and returns false if the store is still
 * missing. A true result means the value was handed to `apply()`, which updates the in-memory map
 * at once and writes to disk in the background.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import core.AppInstance;
import perf.log.PerfLogger;
import app.camera2.DispatchRunnable;

import java.util.concurrent.ExecutorService;

public final class LocalPreferenceStore {
    public static LocalPreferenceStore instance;
    public static final PerfLogger logger = PerfLogger.getInstance();
    /**
     * Volatile because the setters read it without holding the lock, and a value stored from the
     * executor thread must become visible to them.
     */
    public volatile SharedPreferences preferences;
    public final ExecutorService executor;

    public LocalPreferenceStore(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Returns null when `AppInstance.getInstance()` throws `IllegalStateException`. In that case
     * `initPreferences` receives null and queues nothing.
     */
    public final Context getAppContext() {
        try {
            AppInstance.getInstance();
        } catch (IllegalStateException unused) {
            return null;
        }
        AppInstance app = AppInstance.getInstance();
        app.checkNotDeleted();
        return app.applicationContext;
    }

    /**
     * No flag marks a task as pending, so each call made while `preferences` is null queues one
     * more task. The method only schedules work and returns before that work runs.
     */
    public final synchronized void initPreferences(Context context) {
        if (this.preferences == null) {
            if (context == null) {
                return;
            }
            this.executor.execute(new DispatchRunnable(this, context, 25));
        }
    }

    public final boolean setFloat(String str, float f) {
        if (this.preferences == null) {
            initPreferences(getAppContext());
            // If the queued task has not run yet, `preferences` is still null here and the value
            // is dropped with a false result.
            if (this.preferences == null) {
                return false;
            }
        }
        this.preferences.edit().putFloat(str, f).apply();
        return true;
    }

    public final boolean setLong(String str, long j) {
        if (this.preferences == null) {
            initPreferences(getAppContext());
            if (this.preferences == null) {
                return false;
            }
        }
        this.preferences.edit().putLong(str, j).apply();
        return true;
    }

    public final boolean setString(String str, String str2) {
        if (this.preferences == null) {
            initPreferences(getAppContext());
            if (this.preferences == null) {
                return false;
            }
        }
        // A null value deletes the key instead of storing it, and the call still reports true.
        if (str2 == null) {
            this.preferences.edit().remove(str).apply();
            return true;
        }
        this.preferences.edit().putString(str, str2).apply();
        return true;
    }
}
