/*
 * Shows a floating action button that opens the bottom sheet held in requester, drawn with the
 * theme's FAB color and the plus icon from PrescriptionComposables. The caller supplies scope, so
 * the opening animation runs in a coroutine it owns.
 */
package app.prescription.ui

import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PrescriptionContent(
    scope: CoroutineScope,
    requester: ModalBottomSheetState,
) {

    // onClick only launches into scope, so the click returns before requester.show() finishes.
    FloatingActionButton(
        onClick = {
            scope.launch { requester.show() }
        },
        backgroundColor = AppTheme.fabColor,
        content = PrescriptionComposables.plusIconContent
    )


}
