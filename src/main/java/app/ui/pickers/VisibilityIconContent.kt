/*
 * Draws an eye icon from a Boolean state: ic_eye_off while it is true, ic_eye otherwise. Reading
 * the state during composition makes the icon redraw whenever the state changes.
 */
package app.ui.pickers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import app.ui.theme.AppTheme
import com.velremex.mutti.R

/**
 * Implements the composable RowScope lambda type, so an instance can be passed as row content.
 */
class VisibilityIconContent(private val visible: MutableState<Boolean>) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        val icon = if (visible.value) R.drawable.ic_eye_off else R.drawable.ic_eye
        Icon(tint = AppTheme.iconColor, contentDescription = null, painter = painterResource(icon))
    }
}
