/*
 * Runnable that defers one of many small camera, preview, storage and app callbacks, with taskId
 * selecting the branch in run. Each branch casts target and argument to its own types, so a
 * DispatchRunnable works only when it is built with the types its taskId expects. It is typically
 * passed to an executor so the callback runs on that executor's thread. Task 15 chains into task
 * 16 by posting a new DispatchRunnable to the request's executor, so the save result reaches the
 * user callback only after the request is marked completed. Any taskId without its own case falls
 * to the help-center article branch.
 */
package app.camera2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;

import app.remoteconfig.LocalPreferenceStore;
import perf.log.PerfLogger;
import app.util2.Timestamp;

import io.intercom.android.sdk.databinding.IntercomFragmentHelpCenterArticleBinding;
import io.intercom.android.sdk.helpcenter.articles.ArticleFragment$renderContent$1$2;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import compat.ManagerCompat;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int taskId;

    public DispatchRunnable(Object target, Object argument, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0: {
                CaptureControl camera = (CaptureControl) target;
                concurrent.FutureAdapter.Completer callback = (concurrent.FutureAdapter.Completer) argument;
                // Takes the next timestamp first and builds the TimestampResolver future from it;
                // that future's outcome is then propagated into the completer passed as argument.
                long timestamp = camera.nextTimestamp();
                futures.FutureUtils.propagate(concurrent.FutureAdapter.getFuture(new TimestampResolver(camera, timestamp)), callback);
                break;
            }
            case 1: {
                CaptureControl camera = (CaptureControl) target;
                impl.CaptureCallback listener = (impl.CaptureCallback) argument;
                CaptureControl.CallbackSet state = camera.callbackSet;
                // Reverses the registration done elsewhere by removing the listener from both the
                // callback list and the executor map.
                state.callbacks.remove(listener);
                state.executors.remove(listener);
                break;
            }
            case 2: {
                CameraInstance processor = (CameraInstance) target;
                String useCaseId = (String) argument;
                Objects.requireNonNull(processor);
                processor.debugLog("Use case " + useCaseId + " INACTIVE", null);
                // The tracker is marked inactive before updateSession, so the session rebuild sees
                // this use case as inactive.
                processor.useCaseTracker.setInactive(useCaseId);
                processor.updateSession();
                break;
            }
            case 3: {
                impl.SessionSetup.ErrorListener capture = (impl.SessionSetup.ErrorListener) target;
                capture.onError();
                break;
            }
            case 4: {
                CameraInstance processor = (CameraInstance) target;
                List configs = (List) argument;
                try {
                    processor.processUseCases(configs);
                } finally {
                    // Releases the pending-operation slot in finally, so it is freed even if
                    // processUseCases throws.
                    processor.pendingOperations.release();
                }
                break;
            }
            case 5: {
                compat.DeviceCompat.StateCallbackWrapper callback = (compat.DeviceCompat.StateCallbackWrapper) target;
                CameraDevice device = (CameraDevice) argument;
                callback.wrapped.onClosed(device);
                break;
            }
            case 6: {
                ManagerCompat.AvailabilityCallbackWrapper callback = (ManagerCompat.AvailabilityCallbackWrapper) target;
                String cameraId = (String) argument;
                callback.wrapped.onCameraUnavailable(cameraId);
                break;
            }
            case 7: {
                control.CompleterHolder listener = (control.CompleterHolder) target;
                concurrent.FutureAdapter.Completer result = (concurrent.FutureAdapter.Completer) argument;
                listener.setCompleter(result);
                break;
            }
            case 8: {
                core.ImageHandle image = (core.ImageHandle) target;
                core.ImageHandle secondImage = (core.ImageHandle) argument;
                core.ImageAnalysisSetup.Defaults defaults = core.ImageAnalysisSetup.DEFAULTS;
                // Closes the first image every time; the second is optional and is closed only if
                // it is present.
                image.close();
                if (secondImage != null) {
                    secondImage.close();
                }
                break;
            }
            case 9: {
                core.ImageSaveTask.Listener handler = ((core.ImageSaveTask) target).listener;
                // Delivers a new, empty SaveResult to the save callback held behind the task's
                // listener.
                core.PhotoCapture.SaveResult capture = new core.PhotoCapture.SaveResult();
                ((core.PhotoCapture.SaveCallbackAdapter) handler).callback.onSaved(capture);
                break;
            }
            case 10: {
                core.ImageQueue processor = (core.ImageQueue) target;
                impl.ImageSource.AvailabilityListener listener = (impl.ImageSource.AvailabilityListener) argument;
                Objects.requireNonNull(processor);
                listener.onAvailable(processor);
                break;
            }
            case 11: {
                core.PreviewStream.SurfaceSupplier listener = (core.PreviewStream.SurfaceSupplier) target;
                core.SurfaceRequestHandle surface = (core.SurfaceRequestHandle) argument;
                core.PreviewStream.Defaults defaults = core.PreviewStream.DEFAULTS;
                listener.provideSurface(surface);
                break;
            }
            case 12: {
                core.ImageProcessingNode.ErrorHandler processor = (core.ImageProcessingNode.ErrorHandler) target;
                Throwable exception = (Exception) argument;
                String message = exception.getMessage();
                Throwable cause = exception.getCause();
                core.PhotoCapture.ErrorCallback errorCallback =
                        (core.PhotoCapture.ErrorCallback) ((callbacks.CallbackWrapper) processor).wrapped;
                core.PhotoCapture.Defaults defaults = core.PhotoCapture.DEFAULTS;
                // Logs the failure first, then reports it to the capture error callback with code
                // 2 and the exception's message and cause.
                core.CameraLog.error("ImageCapture", "Processing image failed! " + message);
                errorCallback.onError(2, message, cause);
                break;
            }
            case 13: {
                core.SurfaceRequestHandle.TransformListener listener = (core.SurfaceRequestHandle.TransformListener) target;
                core.SurfaceRequestHandle.TransformInfo info = (core.SurfaceRequestHandle.TransformInfo) argument;
                ((processing.CallbackDispatcher) listener).onInfo(info);
                break;
            }
            case 14: {
                consumers.Sink listener = (consumers.Sink) target;
                Surface surface = (Surface) argument;
                // Wraps the surface in a SurfaceResult with code 4 before giving it to the sink.
                listener.accept(new core.SurfaceResult(4, surface));
                break;
            }
            case 15: {
                pipeline.SaveCallbackBridge callback = (pipeline.SaveCallbackBridge) target;
                core.PhotoCapture.SaveResult image = (core.PhotoCapture.SaveResult) argument;
                pipeline.RequestTracker subscriber = (pipeline.RequestTracker) callback.delegate;
                Objects.requireNonNull(subscriber);
                // Checks the calling thread before touching the tracker's state.
                threading.ThreadChecks.verifyThread();
                // An aborted request gets nothing; otherwise the state is checked, the request is
                // marked completed, and only after that is the result handed to the request's
                // executor as task 16.
                if (!subscriber.aborted) {
                    subscriber.checkState();
                    subscriber.markCompleted();
                    pipeline.TakePictureRequest outer = subscriber.request;
                    outer.getExecutor().execute(new DispatchRunnable(outer, image, 16));
                }
                break;
            }
            case 16: {
                pipeline.TakePictureRequest processor = (pipeline.TakePictureRequest) target;
                core.PhotoCapture.SaveResult image = (core.PhotoCapture.SaveResult) argument;
                core.PhotoCapture.SaveCallback callback = processor.getSaveCallback();
                // Throws NullPointerException if the request has no save callback or the result is
                // null, so onSaved is never called with nulls.
                Objects.requireNonNull(callback);
                Objects.requireNonNull(image);
                callback.onSaved(image);
                break;
            }
            case 17: {
                impl.StateHolder manager = (impl.StateHolder) target;
                impl.StateHolder.State state = (impl.StateHolder.State) argument;
                // Posts the new state to the live state holder rather than setting it on this
                // thread.
                manager.liveState.post(state);
                break;
            }
            case 19:
                runtime.Guards.check(target);
                throw null;
            case 20: {
                preview.PreviewHost.SurfaceSupplierImpl callback = (preview.PreviewHost.SurfaceSupplierImpl) target;
                core.SurfaceRequestHandle surface = (core.SurfaceRequestHandle) argument;
                callback.host.surfaceSupplier.provideSurface(surface);
                break;
            }
            case 21: {
                preview.PreviewHost.FrameListener inner = (preview.PreviewHost.FrameListener) target;
                SurfaceTexture texture = (SurfaceTexture) argument;
                // Reads the texture timestamp, but onFrame is called without it.
                texture.getTimestamp();
                inner.onFrame();
                break;
            }
            case 22: {
                fonts.FontLoader.LoadCallback listener = (fonts.FontLoader.LoadCallback) target;
                Typeface result = (Typeface) argument;
                listener.onLoaded(result);
                break;
            }
            case 23: {
                strictmode.StrictModeManager.Policy policy = (strictmode.StrictModeManager.Policy) target;
                strictmode.Violation violation = (strictmode.Violation) argument;
                strictmode.StrictModeManager manager = strictmode.StrictModeManager.INSTANCE;
                // Both parameters are checked for null before the policy's listener is told of the
                // violation.
                checks.NullChecks.requireParameter(policy, "$policy");
                checks.NullChecks.requireParameter(violation, "$violation");
                policy.listener.onViolation();
                break;
            }
            case 24:
                Map.Entry listenerList = (Map.Entry) target;
                events.Event response = (events.Event) argument;
                ((events.EventHandler) listenerList.getKey()).handle(response);
                break;
            case 25: {
                LocalPreferenceStore localPreferenceStore = (LocalPreferenceStore) target;
                Context context = (Context) argument;
                // Opens the preferences at most once: only when none are open yet and a context is
                // given, so a null context leaves them unset. Mode 0 is Context.MODE_PRIVATE.
                if (localPreferenceStore.preferences == null && context != null) {
                    localPreferenceStore.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                break;
            }
            case 26: {
                collectors.MetricCollector uploader = (collectors.MetricCollector) target;
                Timestamp timestamp = (Timestamp) argument;
                PerfLogger logger = collectors.MetricCollector.LOGGER;
                perfmodel.Sample batch = uploader.collect(timestamp);
                // A null sample from collect is skipped, so the list only gets real samples.
                if (batch != null) {
                    uploader.samples.add(batch);
                }
                break;
            }
            default: {
                IntercomFragmentHelpCenterArticleBinding intercomFragmentHelpCenterArticleBinding = (IntercomFragmentHelpCenterArticleBinding) target;
                ArticleFragment$renderContent$1$2 articleFragment$renderContent$1$2 = (ArticleFragment$renderContent$1$2) argument;
                ArticleFragment$renderContent$1$2.a(intercomFragmentHelpCenterArticleBinding, articleFragment$renderContent$1$2);
                break;
            }
        }
    }
}
