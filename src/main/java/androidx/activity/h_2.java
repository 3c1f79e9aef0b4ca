/*
 * Runs one of fifteen unrelated deferred actions on a single target object, chosen by the kind
 * given at construction. This lets one Runnable class be posted for camera reopen and teardown,
 * activity recreation, lifecycle events, table-observer resets and query and status callbacks. The
 * target is stored as Object and cast inside the matching case, so each kind must be paired with
 * the right type or run throws ClassCastException. Instances share nothing, and each run touches
 * only its own target and the static fields it reads.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.view.Surface;

import androidx.appcompat.widget.e1_2;
import androidx.lifecycle.a0_2;

import camera.CameraController;

import cameracore.OutputSurface;
import cameracore.PreviewUseCase;

import camerautil.DeferredRelease;

import converters.DateConverter;

import futures.FutureAdapter;

import io.intercom.android.sdk.IntercomStatusCallback;

import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import persistence.BaseDatabase;
import persistence.InterceptingDatabase;
import persistence.InterceptingStatement;
import persistence.TableObserverTracker;

import recreation.ActivityRelauncher;
import recreation.ActivityUtils;
import recreation.TokenCheckRunnable;
import recreation.UnregisterCallbacksRunnable;

public final class h_2 implements Runnable {
    /**
     * Selects the branch in run: 0 to 13 match a case, and any other value runs the default.
     */
    public final int y;
    /**
     * Target of the action; its required type depends on y.
     */
    public final Object z;

    public h_2(Object target, int kind) {
        this.y = kind;
        this.z = target;
    }

    @Override
    public final void run() {
        switch (y) {
            case 0:
                ComponentActivity.f_2 executor = (ComponentActivity.f_2) this.z;
                // The stored runnable is cleared only after it returns. A second run then does
                // nothing, but if the runnable throws, it stays set.
                Runnable runnable = executor.z;
                if (runnable != null) {
                    runnable.run();
                    executor.z = null;
                    return;
                }
                return;
            case 1:
                ((e1_2) this.z).a();
                return;
            case 2:
                androidx.biometric.m_2 biometricModel = (androidx.biometric.m_2) this.z;
                int i = androidx.biometric.j_2.A;
                biometricModel.u = false;
                return;
            case 3:
                CameraController.DeviceStateCallback.ReopenTask reopenTask = (CameraController.DeviceStateCallback.ReopenTask) this.z;
                // A cancelled reopen task returns at once, so cancelling it before it runs stops
                // the reopen.
                if (reopenTask.cancelled) {
                    return;
                }
                // Passes the condition that the owning controller's state is 6 to
                // DateConverter.check, with a null message, before any reopen.
                DateConverter.check(reopenTask.parent.root.state == 6, null);
                // shouldForceReopen picks the forced open path or the normal one, and both are
                // called with true.
                if (reopenTask.parent.shouldForceReopen()) {
                    reopenTask.parent.root.forceOpenDevice(true);
                    return;
                } else {
                    reopenTask.parent.root.openDevice(true);
                    return;
                }
            case 4:
                ((FutureAdapter.ResultCompleter) this.z).complete(null);
                return;
            case 5:
                ((OutputSurface) this.z).close();
                return;
            case 6:
                PreviewUseCase previewUseCase = (PreviewUseCase) this.z;
                PreviewUseCase.Defaults defaults = PreviewUseCase.DEFAULTS;
                previewUseCase.clearPipeline();
                return;
            case 7:
                ((Surface) this.z).release();
                return;
            case 8:
                DeferredRelease deferredRelease = (DeferredRelease) this.z;
                // The pending future is cleared first, so tryRelease runs with none recorded.
                deferredRelease.pendingFuture = null;
                deferredRelease.tryRelease();
                return;
            case 9:
                Activity activity = (Activity) this.z;
                int activityState = ActivityUtils.state;
                // A finishing activity is left alone, and nothing is recreated.
                if (activity.isFinishing()) {
                    return;
                }
                Class<?> threadClass = ActivityRelauncher.activityThreadClass;
                boolean recreated = false;
                // From API 28 the platform recreate is used directly, with no reflection.
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate();
                    recreated = true;
                } else if (!(ActivityRelauncher.needsRelaunchCall() && ActivityRelauncher.relaunchMethod == null
                        || ActivityRelauncher.performStopMethod == null && ActivityRelauncher.performStopMethodLegacy == null)) {
                    // Relaunch through the activity thread by reflection; any failure falls back to recreate()
                    try {
                        // Both the activity token and its main-thread object must be non-null.
                        // Otherwise recreated stays false and the plain recreate below runs.
                        Object token = ActivityRelauncher.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = ActivityRelauncher.mainThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                // Lifecycle callbacks are registered and a token check is posted
                                // before the relaunch. Unregistering is posted in finally, so it
                                // is queued even if the call throws.
                                ActivityRelauncher.LifecycleCheckCallbacks callbacks = new ActivityRelauncher.LifecycleCheckCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                ActivityRelauncher.mainHandler.post(new TokenCheckRunnable(callbacks, token));
                                try {
                                    if (ActivityRelauncher.needsRelaunchCall()) {
                                        // Passes the token, then nulls, zero and false for the
                                        // eight remaining arguments.
                                        ActivityRelauncher.relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    ActivityRelauncher.mainHandler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                }
                                // Set only once the calls return. Any throw is swallowed by the
                                // catch and ends in the fallback recreate.
                                recreated = true;
                            }
                        }
                    } catch (Throwable unused) {
                    }
                }
                if (recreated) {
                    return;
                }
                // Fallback when the reflective path was skipped or failed.
                activity.recreate();
                return;
            case 10:
                a0_2 processOwner = (a0_2) this.z;
                a0_2.a_2 companion = a0_2.B;
                Intrinsics.checkNotNullParameter(processOwner, "this$0");
                // y is set before ON_PAUSE is passed to z.f and read again afterwards. If handling
                // ON_PAUSE resets y, ON_STOP is not passed.
                processOwner.y = true;
                processOwner.z.f(androidx.lifecycle.i_2.a_2.ON_PAUSE);
                if (processOwner.y) {
                    processOwner.z.f(androidx.lifecycle.i_2.a_2.ON_STOP);
                }
                return;
            case 11:
                TableObserverTracker tracker = (TableObserverTracker) this.z;
                // Takes the tracker lock, then the table-states lock. It clears the
                // pending-refresh flag, resets every observed-table flag to false, and marks the
                // states as needing sync.
                synchronized (tracker) {
                    tracker.refreshPending = false;
                    TableObserverTracker.ObservedTableStates tableStates = tracker.observedTables;
                    synchronized (tableStates) {
                        Arrays.fill(tableStates.flags, false);
                        tableStates.needsSync = true;
                    }
                }
                return;
            case 12:
                BaseDatabase.QueryListener queryListener = ((InterceptingDatabase) this.z).queryListener;
                Collections.emptyList();
                // Notifies the database's query listener, which receives no arguments.
                queryListener.onQuery();
                return;
            case 13:
                ((InterceptingStatement) this.z).queryListener.onQuery();
                return;
            default:
                ((IntercomStatusCallback) this.z).onSuccess();
                return;
        }
    }
}
