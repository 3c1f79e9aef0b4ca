/*
 * Groups parameterless composable lambdas that each render one home screen component with fixed
 * arguments and do-nothing callbacks. They can be passed wherever a plain () -> Unit composable
 * slot is expected. Painters, bitmaps and strings are resolved inside each lambda, so they load
 * only when that slot is composed.
 */
package app.home.screen

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.velremex.mutti.R

internal object HomeScreenComposables {
    val addIconSlot: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_add), contentDescription = null)
    }

    val defaultSlot: @Composable () -> Unit = {
        ChipItem()
    }

    /**
     * The value and date strings are fixed, and no test type or status is passed.
     */
    val readingCardSlot: @Composable () -> Unit = {
        TestResultItem(value = "5.0 mmol/L", date = "May 16, 2020 - 02:34 pm")
    }

    /**
     * Each chip pairs a label with an icon painter.
     */
    val healthMetricsSlot: @Composable () -> Unit = {
        TestTypeChips(
            listOf(
                Pair("Blood Glucose", painterResource(R.drawable.ic_blood_drop)),
                Pair("HbA1c", painterResource(R.drawable.ic_syringe_grey)),
                Pair("Blood Pressure", painterResource(R.drawable.ic_heart_line)),
            )
        )
    }

    /**
     * The arguments are positional, so their order must match ReadingSummaryCard's parameters; the
     * reading shows 0 with the no-readings text.
     */
    val bloodSugarSlot: @Composable () -> Unit = {
        ReadingSummaryCard(
            ImageBitmap.imageResource(R.drawable.ic_health_icons),
            stringResource(R.string.blood_sugar_level_reading),
            "0",
            stringResource(R.string.mg_dl),
            stringResource(R.string.no_readings),
            ImageBitmap.imageResource(R.drawable.ic_health_status_normal),
        )
    }

    /**
     * Both callbacks are empty, so selecting a tab or tapping view all does nothing here.
     */
    val sheetSlot: @Composable () -> Unit = {
        TestTypeTabs(onTestTypeSelected = { }, onViewAllClick = { })
    }

    /**
     * Renders the full screen content from two empty lists.
     */
    val placeholderSlot: @Composable () -> Unit = {
        HomeScreenContent(emptyList(), emptyList(), onViewAllClick = { })
    }
}
