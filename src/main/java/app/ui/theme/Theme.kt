/*
 * Defines the app's Compose palette, text styles and paddings, and a theme composable. Most colour
 * names are aliases of a few base values, so changing a base such as primary or text recolours
 * every alias that points to it. The AppTheme object re-exports those colours under the screens'
 * names. The AppTheme function feeds a subset into Material's light colours.
 */
package app.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's colours. Text colours are dark on the light screen background; states (approved,
 * rejected, disabled, high, normal, error) each have their own hue.
 */
object AppColors {
    /**
     * Aliases copy their base value when the object initializes, so each one must be declared
     * after the value it names.
     */
    val primary = Color(0xFF0E7C86)
    val onPrimary = Color(0xFF1F2933)
    val secondary = Color(0xFF5B4FCF)
    val accent = Color(0xFFB35C00)
    val surface = Color.White
    val onSurface = Color(0xFF1F2933)
    val text = Color(0xFF1F2933)
    val primaryText = text
    val titleText = text
    val titleColor = text
    val cardContent = text
    val secondaryText = Color(0xFF52606D)
    val bodyText = secondaryText
    val label = secondaryText
    val hintText = Color(0xFF7B8794)
    val link = Color(0xFF1565C0)
    val infoIcon = link
    val highlight = accent
    val accentColor = primary
    val iconTint = primary
    val valueText = primary
    val divider = Color(0xFFD9E2EC)
    val cardBorder = divider
    val border = Color(0xFF9AA5B1)
    val borderColor = primary
    val dashColor = border
    val unfocusedIndicator = border
    val focusedIndicator = primary
    val error = Color(0xFFC62828)
    val errorBackground = Color(0xFFFDECEA)
    val highReading = error
    val normalReading = Color(0xFF2E7D32)
    val noteBackground = Color(0xFFFFF8E1)
    val cardColor = Color(0xFFF0F4F8)
    val buttonBackground = surface
    val menuBackground = surface
}

/** Text styles; body and headline are the ones most screens use. */
object AppTypography {
    /**
     * Both styles set a colour, so text drawn with them does not take the ambient content colour
     * unless the caller overrides color.
     */
    val headline = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, color = AppColors.text)
    val body = TextStyle(fontSize = 16.sp, color = AppColors.secondaryText)

    /**
     * A function, so every call builds a new TextStyle.
     */
    fun helloStyle() = TextStyle(fontSize = 20.sp, color = AppColors.secondaryText)

    object Welcome {
        val titleStyle = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, color = AppColors.text)
    }
}

/** The screens' paddings. */
class Dimens {
    /**
     * Dimens is a class, not an object, so callers need an instance to read these values.
     */
    val paddingTop = 16.dp
    val paddingBottom = 16.dp
    val paddingHorizontal = 16.dp
}

/** The theme object: the colours under the names the screens use, plus colors and typography. */
object AppTheme {
    /**
     * colors and typography expose the whole objects. The rest are single colours, some of them
     * hues that are not in AppColors, such as headerTextColor.
     */
    val colors = AppColors
    val typography = AppTypography
    val primary = AppColors.primary
    val primaryColor = AppColors.primary
    val onPrimary = AppColors.onPrimary
    val secondary = AppColors.secondary
    val onSurface = AppColors.onSurface
    val textColor = AppColors.text
    val titleColor = AppColors.text
    val headingColor = AppColors.text
    val headerTextColor = Color(0xFF0A5C63)
    val headerBackground = Color(0xFFE6F2F3)
    val secondaryTextColor = AppColors.secondaryText
    val navigationTextColor = AppColors.primary
    val accentColor = AppColors.accent
    val linkColor = AppColors.link
    val iconColor = AppColors.secondaryText
    val iconTint = AppColors.primary
    val radioTint = AppColors.primary
    val fabColor = AppColors.primary
    val dividerColor = AppColors.divider
    val outline = AppColors.border
    val handleColor = Color(0xFFBCCCDC)
    val progressBackground = AppColors.divider
    val selectedFilterColor = Color(0xFFCCE7E9)
    val cardColor = AppColors.surface
    val cardBackground = AppColors.surface
    val padBackground = AppColors.cardColor
    val barBackground = Color(0xE6FFFFFF)
    val buttonColor = AppColors.primary
    val buttonTextColor = Color.White
    val buttonContainer = AppColors.surface
    val buttonContent = AppColors.primary
    val clearButtonBackground = AppColors.surface
    val clearButtonContent = AppColors.primary
    val disabledContainer = Color(0xFFE4E7EB)
    val disabledContent = Color(0xFF7B8794)
    val disabledColor = Color(0xFF9AA5B1)
    val approvedColor = AppColors.normalReading
    val rejectedColor = AppColors.error
    val welcomeTextStyle = AppTypography.body
}

/**
 * Shares its name with the object above: a call with a content lambda resolves to this function,
 * and a dotted name resolves to the object.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Only these six slots are set. Others, such as background and onPrimary, keep the lightColors
    // defaults, so AppColors.onPrimary is not passed to MaterialTheme here.
    MaterialTheme(
        colors = lightColors(
            primary = AppColors.primary,
            secondary = AppColors.secondary,
            onSecondary = Color.White,
            surface = AppColors.surface,
            onSurface = AppColors.onSurface,
            error = AppColors.error,
        ),
        content = content
    )
}
