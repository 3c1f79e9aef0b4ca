/*
 * Adapts one class to five callback interfaces, and the int kind picks which action each entry
 * point runs. The constructor stores owner and payload as untyped references, and each branch
 * casts them to the types it expects. execute resolves futures: kinds 0 to 2 hand the completer to
 * a capture builder, an AtomicReference or a holder, and any other kind chains camera runtime
 * initialisation. apply runs database work: kind 4 executes SQL, and any other kind loads stored
 * events together with their metadata. fetch asks the uploader's store whether events are pending
 * (kind 5) or deletes sent events.
 */
package app.camera2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Size;

import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.android.core.ActivityLifecycleIntegration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackAdapter implements concurrent.FutureAdapter.Resolver,
        functions.Function,
        sync.SynchronizationGuard.CriticalSection,
        eventstore.EventStore.Operation,
        ScopeCallback {
    /**
     * First object in the pair cast by the selected branch, such as the capture task, holder,
     * store or uploader.
     */
    public final Object owner;
    /**
     * Second object cast by the selected branch; its type depends on kind, just like owner.
     */
    public final Object payload;
    /**
     * Picks the branch; a branch only works if owner and payload were built with the types that
     * branch casts to.
     */
    public final int kind;

    public CallbackAdapter(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object execute(concurrent.FutureAdapter.Completer completer) {
        // Every branch gives the completer to something that will resolve it later, then returns a
        // descriptive string naming the operation.
        switch (kind) {
            case 0: {
                CapturePipeline.StillCaptureTask processor = (CapturePipeline.StillCaptureTask) owner;
                impl.CaptureSettings.Builder settingsBuilder = (impl.CaptureSettings.Builder) payload;
                Objects.requireNonNull(processor);
                // Wraps the completer in a CompleterCallback and registers it on the settings
                // builder, so the capture's callbacks can settle the future.
                settingsBuilder.addCallback(new CompleterCallback(completer));
                return "submitStillCapture";
            }
            case 1: {
                AtomicReference surfaceOutput = (AtomicReference) owner;
                String inputKey = (String) payload;
                // Publishes the completer through the shared reference so other code can complete
                // the future later.
                surfaceOutput.set(completer);
                // For example, inputKey "preview" yields "preview-status".
                return inputKey + "-status";
            }
            case 2: {
                processing.SurfaceOutputHolder token = (processing.SurfaceOutputHolder) owner;
                Size size = (Size) payload;
                token.completer = completer;
                return "SettableFuture size: " + size + " hashCode: " + token.hashCode();
            }
            default: {
                androidx.camera.lifecycle.d_2 lifecycleOwner = (androidx.camera.lifecycle.d_2) owner;
                core.CameraRuntime cameraRuntime = (core.CameraRuntime) payload;
                // Holds the owner's lock while chaining so the transform and callback are attached
                // to the owner's current future c.
                synchronized (lifecycleOwner.a) {
                    // Transforms the owner's future with cameraRuntime, then forwards the outcome
                    // to the completer; both steps use the direct executor, so they run on
                    // whichever thread completes the previous stage.
                    futures.FutureUtils.addCallback(futures.FutureChain.from(lifecycleOwner.c)
                                    .transform(new androidx.camera.lifecycle.b_2(cameraRuntime), executors.ExecutorProvider.direct()),
                            new androidx.camera.lifecycle.c_2(completer, cameraRuntime), executors.ExecutorProvider.direct());
                    return "ProcessCameraProvider-initializeCameraX";
                }
            }
        }
    }

    @Override
    public final void run(Scope scope) {
        ActivityLifecycleIntegration.i((ActivityLifecycleIntegration) owner, (ITransaction) payload, scope);
    }

    @Override
    public final Object apply(Object data) {
        // Kind 4 runs a statement with bound arguments and returns null; any other kind treats
        // data as the open database and returns the list of events for one delivery context.
        switch (kind) {
            case 4: {
                String sql = (String) owner;
                Object[] args = (Object[]) payload;
                sqlite.Database database = (sqlite.Database) data;
                database.execSql(sql, args);
                return null;
            }
            default: {
                eventstore.EventStore store = (eventstore.EventStore) owner;
                transport.DeliveryContext info = (transport.DeliveryContext) payload;
                SQLiteDatabase db = (SQLiteDatabase) data;
                encoding.PayloadEncoding defaultEncoding = eventstore.EventStore.DEFAULT_ENCODING;
                Objects.requireNonNull(store);
                ArrayList events = new ArrayList<>();
                // A null id means the context has no row, so events stays empty and only the
                // metadata step below runs.
                Long id = store.getContextId(db, info);
                if (id != null) {
                    // Reads at most batchLimit event rows for this context; the rowHandler fills
                    // events, one entry per row.
                    Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms",
                                    "payload_encoding", "payload", "code", "inline"},
                            "context_id = ?", new String[]{id.toString()}, null, null, null,
                            String.valueOf(store.settings.batchLimit()));
                    processing.CallbackDispatcher rowHandler = new processing.CallbackDispatcher(store, events, info, 4);
                    eventstore.EventStore.withCursor(cursor, rowHandler);
                }
                HashMap map = new HashMap<>();
                // Builds the metadata filter from the ids just loaded; ids 3 and 7 give "event_id
                // IN (3,7)". With no events it becomes "event_id IN ()".
                StringBuilder selection = new StringBuilder("event_id IN (");
                for (int i = 0; i < events.size(); i++) {
                    selection.append(((eventstore.PersistedEvent) events.get(i)).getId());
                    if (i < events.size() - 1) {
                        selection.append(',');
                    }
                }
                selection.append(')');
                Cursor metaCursor = db.query("event_metadata", new String[]{"event_id", "name", "value"},
                        selection.toString(), null, null, null, null);
                // Fills map with event id mapped to the set of metadata entries stored for that
                // id.
                BoundCallback metaParser = new BoundCallback(map, 16);
                eventstore.EventStore.withCursor(metaCursor, metaParser);

                ListIterator iterator = events.listIterator();
                while (iterator.hasNext()) {
                    eventstore.PersistedEvent event = (eventstore.PersistedEvent) iterator.next();
                    // Events without metadata are left in the list unchanged.
                    if (!map.containsKey(event.getId())) {
                        continue;
                    }
                    // Rebuilds the event record with every metadata pair added, keeping the
                    // original id and context.
                    transport.EventRecord.Builder builder = event.getEvent().toBuilder();
                    for (eventstore.EventStore.Metadata meta : (Set<eventstore.EventStore.Metadata>) map.get(event.getId())) {
                        builder.addMetadata(meta.key, meta.value);
                    }
                    long eventId = event.getId();
                    transport.DeliveryContext context = event.getContext();
                    transport.EventRecord record = builder.build();
                    eventstore.StoredEvent storedEvent = new eventstore.StoredEvent(eventId, context, record);
                    // Replaces the entry in place, so the list keeps the order in which the events
                    // were read.
                    iterator.set(storedEvent);
                }
                return events;
            }
        }
    }

    @Override
    public final Object fetch() {
        // Kind 5 returns whether the store still holds events for the context; any other kind
        // deletes the given sent events and returns null.
        switch (kind) {
            case 5: {
                upload.Uploader processor = (upload.Uploader) owner;
                transport.DeliveryContext clientContext = (transport.DeliveryContext) payload;
                return processor.eventStore.hasPending(clientContext);
            }
            default: {
                upload.Uploader processor = (upload.Uploader) owner;
                Iterable sentEvents = (Iterable) payload;
                processor.eventStore.deleteAll(sentEvents);
                return null;
            }
        }
    }
}
