/*
 * Runs one of many unrelated deferred actions on a target object with one argument; an integer
 * type fixed at construction chooses the action. Instances are posted to executors to defer camera
 * callbacks, surface releases, still-capture processing, preview surface hand-offs and various
 * listener or library calls. The casts in run rely on the type matching the objects passed in, and
 * a mismatch only fails with ClassCastException when run executes. Still-capture processing (type
 * 11) reports its failures to the main thread by posting a new instance of type 12.
 */
package app.camera2;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.motion.widget.c_2;
import clock.Timer;
import compat.CameraDeviceHelper;
import compat.CameraManagerHelper;
import core.CameraLog;
import core.CameraStateInfo;
import core.CaptureException;
import core.CapturedImage;
import core.PreviewSurfaceRequest;
import core.ProcessingTask;
import core.StillCapture;
import errors.Failures;
import executors.HandlerExecutor;
import futures.FutureAdapter;
import impl.CaptureCallback;
import impl.CaptureFailure;
import impl.ManagedSurface;
import impl.ObservableValue;
import impl.RequestConfig;
import inject.Deferred;
import inject.Provider;
import keyboard.SoftKeyboard;
import listeners.InfoConsumer;
import metrics.CpuCollector;
import nullcheck.ParameterChecks;
import perf.log.PerfLogger;
import pipeline.CaptureProcessor;
import pipeline.CaptureRequest;
import pipeline.InMemoryRequest;
import pipeline.RequestCallback;
import preview.PreviewBackend;
import preview.ReleaseNotifier;
import preview.SurfaceViewPreview;
import preview.TextureViewPreview;
import providers.DeferredProvider;
import readings.CpuReading;
import strictmode.StrictModePolicy;
import strictmode.Violation;
import tasks.PendingTask;
import threading.ExecutorHolder;
import threads.ThreadChecks;
import transport.EventDispatcher;
import transport.PendingEvent;
import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface;
import io.intercom.android.sdk.overlay.OverlayPresenter;
import io.sentry.IHub;
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration;
import io.sentry.SentryOptions;
import io.sentry.ShutdownHookIntegration;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

public final class TaskRunnable implements Runnable {
    /**
     * The object the action is performed on; its class depends on type.
     */
    public final Object target;
    /**
     * The second object the action needs; its class also depends on type, and it may be null only
     * where a branch allows that.
     */
    public final Object argument;
    /**
     * Selects the switch branch. Any value not listed, including negative ones, reaches the
     * default branch.
     */
    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((CaptureCallback) this.target).onCaptureFailed((CaptureFailure) argument);
                break;
            // Releases the Surface first, then the SurfaceTexture passed as argument.
            case 1:
                ((Surface) this.target).release();
                ((SurfaceTexture) argument).release();
                break;
            case 2: {
                ProcessingSession.CaptureCallbackAdapter adapter = (ProcessingSession.CaptureCallbackAdapter) this.target;
                RequestConfig config = (RequestConfig) argument;
                Objects.requireNonNull(adapter);
                // Every capture callback in the request config gets an Aborted failure, and only
                // after all of them is the pending flag cleared.
                Iterator it = config.captureCallbacks.iterator();
                while (it.hasNext()) {
                    ((CaptureCallback) it.next()).onCaptureFailed(new CaptureFailure.Aborted());
                }
                adapter.val$a.requestPending = false;
                break;
            }
            case 3: {
                SessionDispatcher dispatcher = (SessionDispatcher) target;
                SessionHandle session = (SessionHandle) argument;
                // Throws NullPointerException before any event is delivered if no delegate is set.
                Objects.requireNonNull(dispatcher.delegate);
                dispatcher.delegate.onSessionEvent(session);
                break;
            }
            case 4: {
                CameraDeviceHelper.StateCallbackWrapper wrapper = (CameraDeviceHelper.StateCallbackWrapper) target;
                CameraDevice cameraDevice = (CameraDevice) argument;
                wrapper.wrappedCallback.onDisconnected(cameraDevice);
                break;
            }
            case 5: {
                CameraManagerHelper.AvailabilityWrapper availabilityWrapper = (CameraManagerHelper.AvailabilityWrapper) this.target;
                String cameraId = (String) argument;
                availabilityWrapper.wrappedCallback.onCameraAvailable(cameraId);
                break;
            }
            // Hands the future's completer to the pending task.
            case 6:
                ((PendingTask) this.target).attachCompleter((FutureAdapter.Completer) argument);
                break;
            case 7: {
                CameraStateInfo state = (CameraStateInfo) target;
                ObservableValue.Observer observer = (ObservableValue.Observer) argument;
                // A null state throws here, before the observer is called.
                Objects.requireNonNull(state);
                observer.onNewValue(state);
                break;
            }
            case 8: {
                CapturedImage image = (CapturedImage) argument;
                StillCapture.ImageHandler handler = (StillCapture.ImageHandler) this.target;
                handler.callback.onCaptured(image);
                break;
            }
            case 9: {
                ProcessingTask task = (ProcessingTask) target;
                FutureAdapter.Completer completer = (FutureAdapter.Completer) argument;
                // The task is always released first. A null completer is allowed and just skips
                // completing the future with null.
                task.release();
                if (completer != null) {
                    completer.set(null);
                    break;
                }
                break;
            }
            case 10: {
                PreviewSurfaceRequest.InfoListener listener = (PreviewSurfaceRequest.InfoListener) this.target;
                PreviewSurfaceRequest.Info info = (PreviewSurfaceRequest.Info) argument;
                ((InfoConsumer) listener).accept(info);
                break;
            }
            case 11: {
                CaptureProcessor processor = (CaptureProcessor) this.target;
                CaptureProcessor.Input input = (CaptureProcessor.Input) argument;
                Objects.requireNonNull(processor);
                CaptureRequest request = input.request();
                try {
                    // Without output file options the image stays in memory, otherwise it is saved
                    if (input.request().outputFileOptions == null) {
                        // Processing runs on whatever thread executes this runnable; only the
                        // delivery of results and errors moves to the main-thread executor.
                        CapturedImage image = processor.processInMemory(input);
                        ScheduledExecutorService executor = ExecutorHolder.mainThreadExecutor();
                        ResultRunnable resultRunnable = new ResultRunnable(request, image, 11);
                        ((HandlerExecutor) executor).execute(resultRunnable);
                    } else {
                        StillCapture.SavedResult result = processor.processOnDisk(input);
                        ScheduledExecutorService executor = ExecutorHolder.mainThreadExecutor();
                        CallbackRunnable callbackRunnable = new CallbackRunnable(request, result, 15);
                        ((HandlerExecutor) executor).execute(callbackRunnable);
                    }
                } catch (CaptureException e) {
                    // A CaptureException is passed on unchanged to type 12 on the main thread.
                    ScheduledExecutorService executor = ExecutorHolder.mainThreadExecutor();
                    TaskRunnable errorRunnable = new TaskRunnable(request, e, 12);
                    ((HandlerExecutor) executor).execute(errorRunnable);
                } catch (RuntimeException e) {
                    // Any other runtime failure is wrapped in a CaptureException with code 0 and
                    // the message "Processing failed.", keeping the cause.
                    CaptureException error = new CaptureException(0, "Processing failed.", e);
                    ScheduledExecutorService executor = ExecutorHolder.mainThreadExecutor();
                    TaskRunnable errorRunnable = new TaskRunnable(request, error, 12);
                    ((HandlerExecutor) executor).execute(errorRunnable);
                }
                break;
            }
            case 12: {
                CaptureRequest request = (CaptureRequest) target;
                CaptureException error = (CaptureException) argument;
                RequestCallback callback = (RequestCallback) request.callback;
                Objects.requireNonNull(callback);
                // Must run on the main thread; type 11 meets this by posting its errors through
                // the main-thread executor.
                ThreadChecks.checkMainThread();
                // An aborted request gets no report. Otherwise it is marked complete, then
                // finished, then given the error, in that order.
                if (!callback.aborted) {
                    callback.markComplete();
                    callback.notifyFinished();
                    callback.reportError(error);
                    break;
                }
                break;
            }
            case 13: {
                InMemoryRequest request = (InMemoryRequest) target;
                CapturedImage image = (CapturedImage) argument;
                StillCapture.CapturedCallback callback = request.getCapturedCallback();
                // Null callback or null image throws here, so the callback is never called with a
                // null image.
                Objects.requireNonNull(callback);
                Objects.requireNonNull(image);
                callback.onCaptured(image);
                break;
            }
            case 14: {
                ManagedSurface surface = (ManagedSurface) target;
                String str = (String) argument;
                Size defaultSize = ManagedSurface.DEFAULT_SIZE;
                Objects.requireNonNull(surface);
                try {
                    // Blocks until the surface's termination future finishes. On success, the
                    // used-surface count is decremented and logged together with the total count.
                    surface.terminationFuture.get();
                    surface.logCounts("Surface terminated", ManagedSurface.usedCount.decrementAndGet(), ManagedSurface.totalCount.get());
                } catch (Exception e) {
                    // Any failure of the future logs the stack trace string passed as argument. It
                    // then throws, with the surface's closed flag and use count read while holding
                    // its lock.
                    CameraLog.error("DeferrableSurface",
                            "Unexpected surface termination for " + surface + "\nStack Trace:\n" + str);
                    synchronized (surface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, Boolean.valueOf(surface.closed), Integer.valueOf(surface.useCount)), e);
                    }
                }
                break;
            }
            case 15:
                Failures.fail(this.target);
                throw null;
            case 16: {
                SurfaceViewPreview preview = (SurfaceViewPreview) this.target;
                PreviewSurfaceRequest request = (PreviewSurfaceRequest) argument;
                SurfaceViewPreview.SurfaceCallback callback = preview.surfaceCallback;
                // The earlier request is cancelled before the new one and its resolution are
                // stored. surfaceProvided is reset so that completion waits for a matching
                // surface.
                callback.cancelRequest();
                callback.request = request;
                Size size = request.resolution;
                callback.targetSize = size;
                callback.surfaceProvided = false;
                // If the request cannot be completed now, the holder is given the requested size.
                // For example, a 1920x1080 request leads to setFixedSize(1920, 1080), and
                // completion is left until the new surface exists.
                if (!callback.tryToComplete()) {
                    CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                    callback.outer.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    break;
                }
                break;
            }
            case 17: {
                TextureViewPreview preview = (TextureViewPreview) target;
                PreviewSurfaceRequest request = (PreviewSurfaceRequest) argument;
                PreviewSurfaceRequest current = preview.surfaceRequest;
                // Clears the stored request and pending surface only when the released request is
                // the one still held; releasing an older request leaves them in place.
                if (current != null && current == request) {
                    preview.surfaceRequest = null;
                    preview.pendingSurface = null;
                }
                PreviewBackend.ReleaseListener listener = preview.releaseListener;
                // The release listener is notified at most once, because it is dropped right
                // after.
                if (listener != null) {
                    ((ReleaseNotifier) listener).notifyReleased();
                    preview.releaseListener = null;
                    break;
                }
                break;
            }
            case 18: {
                InputMethodManager inputMethodManager = (InputMethodManager) target;
                SoftKeyboard keyboard = (SoftKeyboard) argument;
                ParameterChecks.checkNotNull(inputMethodManager, "$imm");
                ParameterChecks.checkNotNull(keyboard, "this$0");
                // Flags 0 asks for the keyboard with no extra show options.
                inputMethodManager.showSoftInput(keyboard.view, 0);
                break;
            }
            case 19: {
                c_2 transition = (c_2) target;
                View[] viewArr = (View[]) argument;
                // A tag id of -1 skips that step. Otherwise each view is stamped with the current
                // nanoTime under id p, and its tag under id q is cleared to null.
                if (transition.p != -1) {
                    for (View view : viewArr) {
                        view.setTag(transition.p, Long.valueOf(System.nanoTime()));
                    }
                }
                if (transition.q != -1) {
                    for (View view2 : viewArr) {
                        view2.setTag(transition.q, null);
                    }
                    break;
                }
                break;
            }
            case 20: {
                String str = (String) target;
                Violation violation = (Violation) argument;
                StrictModePolicy policy = StrictModePolicy.INSTANCE;
                ParameterChecks.checkNotNull(violation, "$violation");
                // Logs the violation with the name passed as target, then rethrows it, so the
                // thread running this stops with that violation.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, violation);
                throw violation;
            }
            case 21: {
                DeferredProvider deferredProvider = (DeferredProvider) target;
                Provider provider = (Provider) argument;
                // Allowed only while the delegate is still EMPTY; a second call throws
                // IllegalStateException.
                if (deferredProvider.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.Handler handler;
                // The pending handler is taken, and the new delegate set, under the provider's
                // lock. The handler is then called outside the lock with the same provider.
                synchronized (deferredProvider) {
                    handler = deferredProvider.handler;
                    deferredProvider.handler = null;
                    deferredProvider.delegate = provider;
                }
                handler.handle(provider);
                break;
            }
            case 22: {
                CpuCollector collector = (CpuCollector) target;
                Timer timer = (Timer) argument;
                PerfLogger logger = CpuCollector.logger;
                CpuReading reading = collector.readSample(timer);
                // A null sample is dropped instead of being added to the list.
                if (reading != null) {
                    collector.samples.add(reading);
                    break;
                }
                break;
            }
            case 23: {
                EventDispatcher dispatcher = (EventDispatcher) target;
                PendingEvent pendingEvent = (PendingEvent) argument;
                PerfLogger logger = EventDispatcher.logger;
                Objects.requireNonNull(dispatcher);
                // Delivers the queued event together with the app state captured with it.
                dispatcher.dispatch(pendingEvent.event, pendingEvent.appState);
                break;
            }
            case 24:
                // Types 24 to 26 only forward the target and argument to static methods of those
                // classes.
                HelpCenterWebViewInterface.b((HelpCenterWebViewInterface) this.target, (Map) argument);
                break;
            case 25:
                OverlayPresenter.a((OverlayPresenter) this.target, (View) argument);
                break;
            case 26:
                SendCachedEnvelopeFireAndForgetIntegration.a((SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForget) this.target, (SentryOptions) argument);
                break;
            // Every type value not matched above ends here and is passed to
            // ShutdownHookIntegration with the hub and options.
            default:
                ShutdownHookIntegration.a((IHub) this.target, (SentryOptions) argument);
                break;
        }
    }

    /**
     * Stores the target, argument and type. Nothing checks that the type fits the object classes
     * until run casts them.
     */
    public TaskRunnable(Object object, Object object2, int i) {
        this.type = i;
        this.target = object;
        this.argument = object2;
    }

}
