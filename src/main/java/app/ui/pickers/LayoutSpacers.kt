package app.ui.pickers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Takes all leftover column space, pushing later children to the end. Several of these split it
 * equally.
 */
@Composable
fun ColumnScope.fillColumn() {
    Spacer(Modifier.weight(1f))
}

@Composable
fun RowScope.fillBox() {
    Spacer(Modifier.weight(1f))
}

@Composable
fun Dp.spacerWidth() {
    Spacer(Modifier.width(this))
}

/**
 * Lets a Dp be written as a vertical gap, e.g. 10.dp.spacerHeight().
 */
@Composable
fun Dp.spacerHeight() {
    Spacer(Modifier.height(this))
}
