/*
 * Holds ready-made composable lambdas showing TextButton in its default, disabled, recoloured and
 * icon-bearing forms. It also holds the empty lambda that TextButton uses as its default icon.
 */
package app.ui.pickers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ButtonSamples {

    /**
     * TextButton's default icon draws nothing, which leaves only the 5.dp gap before the label.
     */
    val emptyContent = @Composable {}

    val helloButton
        = @Composable {
        TextButton(
            modifier = Modifier.padding(20.dp).fillMaxWidth(),
            text = "Hi there",
            onClick = {}
        )
    }

    /**
     * Differs from helloButton only by enabled = false, so the disabled theme colours show and
     * clicks are not delivered.
     */
    val helloButtonStyled
            = @Composable {
        TextButton(
            modifier = Modifier.padding(20.dp).fillMaxWidth(),
            text = "Hi there",
            onClick = {},
            enabled = false
        )
    }

    val helloButtonColored
            = @Composable {
        TextButton(
            modifier = Modifier.padding(20.dp).fillMaxWidth(),
            text = "Hi there",
            onClick = {},
            backgroundColor = Color.DarkGray,
            contentColor = Color.White
        )
    }

    val phoneIcon
            = @Composable {
        // A null content description leaves the icon without a label for accessibility services.
        Icon(Icons.Outlined.Phone, null)
    }

    val helloButtonWithIcon
            = @Composable {
        TextButton(
            modifier = Modifier.padding(20.dp).fillMaxWidth(),
            text = "Hi there",
            onClick = {},
            icon = phoneIcon
        )
    }
}
