/*
 * Runnable that carries three untyped references plus a taskId, and the taskId selects which
 * deferred action run performs. Task 0 registers a capture callback together with its executor,
 * task 1 notifies a query callback, and task 2 wraps a metric and dispatches it with the app
 * state. Any other taskId reports a failed call to its response callback. Each branch casts
 * target, argument and extra to its own types, so the constructor arguments must match the chosen
 * taskId.
 */
package app.camera2;

import java.util.Objects;
import java.util.concurrent.Executor;

import perf.log.PerfLogger;

public final class ConfigRunnable implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public ConfigRunnable(Object target, Object argument, Object extra, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0: {
                CaptureControl camera = (CaptureControl) target;
                Executor executor = (Executor) argument;
                impl.CaptureCallback listener = (impl.CaptureCallback) extra;
                CaptureControl.CallbackSet state = camera.callbackSet;
                // Adds the listener and records which executor it must run on; removal takes both
                // out again, so the two collections stay in step.
                state.callbacks.add(listener);
                state.executors.put(listener, executor);
                break;
            }
            case 1: {
                querylog.LoggingDatabase processor = (querylog.LoggingDatabase) target;
                sqlite.Query query = (sqlite.Query) argument;
                querylog.QueryProgram program = (querylog.QueryProgram) extra;
                querylog.QueryLogging.QueryCallback queryCallback = processor.queryCallback;
                // Reads the SQL and the program arguments, then calls onQuery without passing
                // either of them.
                query.getSql();
                Object arguments = program.arguments;
                queryCallback.onQuery();
                break;
            }
            case 2: {
                dispatch.MetricDispatcher appInfoCollector = (dispatch.MetricDispatcher) target;
                perfmodel.PerfMetric metric = (perfmodel.PerfMetric) argument;
                perfmodel.AppState appState = (perfmodel.AppState) extra;
                PerfLogger logger = dispatch.MetricDispatcher.LOGGER;
                Objects.requireNonNull(appInfoCollector);
                perfmodel.MetricEnvelope.Builder metricBuilder = perfmodel.MetricEnvelope.newBuilder();
                // Called before setMetric writes straight into metricBuilder.instance.
                metricBuilder.copyOnWrite();
                perfmodel.MetricEnvelope.setMetric(metricBuilder.instance, metric);
                // Sends the envelope, with the metric set, to the dispatcher along with the app
                // state.
                appInfoCollector.dispatch(metricBuilder, appState);
                break;
            }
            default: {
                http.CallAdapterFactory.ExecutorCall.CallbackBridge bridge =
                        (http.CallAdapterFactory.ExecutorCall.CallbackBridge) target;
                http.ResponseCallback callback = (http.ResponseCallback) argument;
                Throwable exception = (Throwable) extra;
                // Reports the exception against the call held by the bridge.
                callback.onFailure(bridge.call, exception);
                break;
            }
        }
    }
}
