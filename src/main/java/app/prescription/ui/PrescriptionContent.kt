package app.prescription.ui

import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import c1.r2_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PrescriptionContent(
    scope: CoroutineScope,
    requester: r2_2,
) {

    // onClick only launches into scope, so the click returns before requester.d() finishes.
    FloatingActionButton(
        onClick = {
            scope.launch { requester.d() }
        },
        backgroundColor = AppTheme.fabColor,
        content = PrescriptionComposables.plusIconContent
    )


}
