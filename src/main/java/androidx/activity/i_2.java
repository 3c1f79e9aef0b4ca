/*
 * Runs one of nineteen unrelated deferred actions on a single target, selected by the kind given
 * at construction. The actions include menu refresh, camera session, surface and pipeline
 * teardown, hover-event replay, text-input command handling, soft-keyboard display and control
 * updates. The target is kept as Object and cast in the matching case, so the caller must pair
 * each kind with its type or run throws ClassCastException. Each instance acts only on its own
 * target, and shared state is limited to the locks and fields of those targets.
 */
package androidx.activity;

import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.AndroidComposeView;

import camera.CaptureSessionHost;
import camera.SessionOpener;

import cameracompat.CallbackInvoker;
import cameracompat.CaptureCallbackAdapter;

import cameracore.CaptureUseCase;
import cameracore.OutputSurface;
import cameracore.ProcessingReader;
import cameracore.SurfaceProvisioning;

import cameraimpl.DeferredSurfaceHandle;
import cameraimpl.SurfaceListUtils;

import collections.ItemVector;

import io.intercom.android.sdk.blocks.views.VideoPreviewView;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import processing.NodeGroup;
import processing.ProcessingNode;
import processing.ProcessingPipeline;

import tasks.BackgroundWorker;

import textinput.TextInputController;

import widgets.ToggleControls;
import widgets.ToggleHost;

public final class i_2 implements Runnable {
    /**
     * Selects the branch in run: 0 to 17 match a case, and anything else runs the default.
     */
    public final int y_3;
    public final Object z;

    public i_2(Object target, int kind) {
        this.y_3 = kind;
        this.z = target;
    }

    @Override
    public final void run() {
        int i = this.y_3;
        switch (i) {
            case 0:
                j_2.a((j_2) this.z);
                return;
            case 1:
                ((Toolbar) this.z).invalidateMenu();
                return;
            case 2:
                ((CaptureSessionHost.PendingClose) this.z).complete();
                return;
            case 3:
                SurfaceListUtils.decrementAll(((SessionOpener) this.z).surfaces);
                return;
            case 4:
                ((OutputSurface) this.z).close();
                return;
            case 5:
                CallbackInvoker.invoke(((CaptureCallbackAdapter.Entry) this.z).callback);
                return;
            case 6:
                CaptureUseCase.RequestQueue requestQueue = (CaptureUseCase.RequestQueue) this.z;
                requestQueue.processNext();
                return;
            case 7:
                ((HandlerThread) this.z).quitSafely();
                return;
            case 8:
                ProcessingReader reader = (ProcessingReader) this.z;
                // The closed flag is read and set under the reader lock, so teardown happens at
                // most once and later runs do nothing. The listener is detached before the image
                // reader closes, then the input surface is released and the deferred surface
                // disposed.
                synchronized (reader.lock) {
                    if (!reader.closed) {
                        reader.imageReader.detachListener();
                        reader.imageReader.close();
                        reader.inputSurface.release();
                        reader.deferredSurface.dispose();
                        reader.closed = true;
                    }
                }
                return;
            case 9:
                ((SurfaceProvisioning) this.z).surfaceFuture.cancel(true);
                return;
            case 10:
                DeferredSurfaceHandle handle = (DeferredSurfaceHandle) this.z;
                int nodeCount = ProcessingNode.count;
                // The handle is closed before it is released.
                handle.close();
                handle.release();
                return;
            case 11:
                NodeGroup group = ((ProcessingPipeline) this.z).nodeGroup;
                // A pipeline with no node group has nothing to close. Otherwise each node in the
                // group is closed in iteration order.
                if (group != null) {
                    Iterator<ProcessingNode> it = group.nodes.iterator();
                    while (it.hasNext()) {
                        it.next().close();
                    }
                    return;
                }
                return;
            case 12:
                AndroidComposeView androidComposeView = (AndroidComposeView) this.z;
                AndroidComposeView.a_2 composeCompanion = AndroidComposeView.Q0;
                Intrinsics.checkNotNullParameter(androidComposeView, "this$0");
                // Replays a held hover event. K0 is cleared, and E0 must be non-null with masked
                // action 10 (ACTION_HOVER_EXIT), or an exception is thrown, before the event goes
                // to K.
                androidComposeView.K0 = false;
                MotionEvent event = androidComposeView.E0;
                Intrinsics.checkNotNull(event);
                boolean exited = true;
                if (event.getActionMasked() != 10) {
                    exited = false;
                }
                if (!exited) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
                }
                androidComposeView.K(event);
                return;
            case 13:
                TextInputController controller = (TextInputController) this.z;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Boolean startInput = null;
                // frameCallback is cleared first. Without view focus, every queued command is
                // dropped unprocessed.
                controller.frameCallback = null;
                if (!controller.view.isFocused()) {
                    controller.commandQueue.clear();
                } else {
                    // Collapse the queued commands into one start/stop decision and one keyboard visibility
                    ItemVector queue = controller.commandQueue;
                    int size = queue.size;
                    Boolean showKeyboard;
                    if (size > 0) {
                        Object[] content = queue.content;
                        showKeyboard = null;
                        int index = 0;
                        // Ordinal 0 sets startInput true and ordinal 1 sets it false, each also
                        // setting showKeyboard to the same value. Ordinals 2 and 3 set
                        // showKeyboard true only for ShowKeyboard and false otherwise, and are
                        // ignored once startInput is false. Other ordinals are ignored, and later
                        // commands override earlier ones. Example: [ordinal 0, ShowKeyboard] gives
                        // true and true, while [ordinal 1, ShowKeyboard] gives false and false.
                        do {
                            TextInputController.Command command = (TextInputController.Command) content[index];
                            int ordinal = command.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2 && ordinal != 3 || Intrinsics.areEqual(startInput, Boolean.FALSE)) {
                                        continue;
                                    }
                                    showKeyboard = command == TextInputController.Command.ShowKeyboard;
                                    continue;
                                }
                                startInput = Boolean.FALSE;
                            } else {
                                startInput = Boolean.TRUE;
                            }
                            showKeyboard = startInput;
                        } while (++index < size);
                    } else {
                        showKeyboard = null;
                    }
                    // The queue is emptied before acting, so the same commands are not applied
                    // twice.
                    queue.clear();
                    // A true startInput restarts input before the keyboard change, a false one
                    // restarts it after, and null restarts nothing.
                    if (Intrinsics.areEqual(startInput, Boolean.TRUE)) {
                        controller.restartInput();
                    }
                    if (showKeyboard != null) {
                        if (showKeyboard) {
                            controller.keyboard.show();
                        } else {
                            controller.keyboard.hide();
                        }
                    }
                    if (Intrinsics.areEqual(startInput, Boolean.FALSE)) {
                        controller.restartInput();
                    }
                }
                return;
            case 14:
                Function0 function = (Function0) this.z;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Invokes the stored no-argument Kotlin function.
                function.invoke();
                return;
            case 15:
                View view = (View) this.z;
                // Gets the input method service from the view's context and asks it to show the
                // soft keyboard for this view with flags 0.
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
                inputMethodManager.showSoftInput(view, 0);
                return;
            case 16:
                BackgroundWorker worker = (BackgroundWorker) this.z;
                Object lock = BackgroundWorker.LOCK;
                worker.setActive(false);
                return;
            case 17:
                ToggleHost host = (ToggleHost) this.z;
                // Pushes the host's current enabled flag to both the primary and secondary
                // controls.
                ToggleControls controls = host.controls;
                boolean enabled = host.enabled;
                controls.primary.update(enabled);
                controls.secondary.update(enabled);
                return;
            default:
                // Any kind above 17 passes the target to VideoPreviewView.a.
                VideoPreviewView.a((VideoPreviewView) this.z);
                return;
        }
    }
}
