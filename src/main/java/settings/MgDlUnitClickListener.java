/*
 * Click handler for the mg/dL choice in the unit dialog: it passes the mg_dl string resource to
 * the selection callback, then starts a UnitSelectionJob for the owning dialog on a background
 * coroutine scope.
 */
package settings;

import android.content.Context;
import android.view.View;

import com.velremex.mutti.R;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatchers;

import functions.Function1;

import perf.log.CoroutinesModule;

import runtime.Intrinsics;

public final class MgDlUnitClickListener implements View.OnClickListener {
    public final Context context;
    public final Function1 onUnitSelected;
    public final UnitChangeDialog owner;

    public MgDlUnitClickListener(Function1 function1, Context context, UnitChangeDialog unitChangeDialog) {
        this.onUnitSelected = function1;
        this.context = context;
        this.owner = unitChangeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function1 function1 = this.onUnitSelected;
        Context context = this.context;
        UnitChangeDialog unitChangeDialog = this.owner;
        // Null checks on the captured callback, context and dialog throw before any side effect if
        // one is missing.
        Intrinsics.checkNotNullParameter(function1, "$onUnitSelected");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(unitChangeDialog, "this$0");
        String string = context.getString(R.string.mg_dl);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.mg_dl)");
        // The callback runs on the click thread and finishes before the background job is
        // launched.
        function1.invoke(string);
        CoroutineBuilders.launch(CoroutinesModule.createScope(CoroutineDispatchers.background), null, 0, new UnitSelectionJob(unitChangeDialog, null), 3);
    }
}
