/*
 * Holds shared composable lambdas: an empty slot, an outlined mail icon and a sample column of
 * progress indicators. Because they are vals of an object, each lambda is created once and reused
 * wherever it is referenced.
 */
package app.ui.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MailOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.pickers.LayoutSpacers

internal object ProgressBarSingletons {

    /**
     * Emits nothing when invoked.
     */
    val emptyContent: @Composable () -> Unit = {}

    /**
     * A null contentDescription marks the icon as decorative for accessibility services.
     */
    val mailIconContent: @Composable () -> Unit = {
        Icon(Icons.Outlined.MailOutline, contentDescription = null)
    }

    /**
     * Four bars are stacked top to bottom, 20.dp apart, with progress values 1f to 4f. Only the
     * last one also takes the mail icon.
     */
    val progressContent: @Composable () -> Unit = {
        val sizeModifier = Modifier
            .padding(20.dp)
            .fillMaxSize()
        Column(modifier = sizeModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Padding is applied before fillMaxSize, so each fillMaxWidth indicator spans the
            // column width inside the 20.dp inset.
            ProgressIndicator(modifier = Modifier.fillMaxWidth(), progress = 1f)
            LayoutSpacers.SpacerHeight(20.dp)
            ClearProgressIndicator(modifier = Modifier.fillMaxWidth(), progress = 2f)
            LayoutSpacers.SpacerHeight(20.dp)
            BackProgressIndicator(modifier = Modifier.fillMaxWidth(), progress = 3f)
            LayoutSpacers.SpacerHeight(20.dp)
            // Passes the shared icon lambda rather than creating a new one for this call.
            ProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                progress = 4f,
                content = mailIconContent,
            )
        }
    }

}
