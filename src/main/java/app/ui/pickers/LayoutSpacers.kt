/*
 * Provides Spacer shortcuts for Compose layouts: fixed gaps sized in Dp, Float or Int dp, and
 * flexible gaps that take the leftover room in a Column or Row. Every variant leads into one of
 * four base functions: fillColumn, fillBox, Dp.spacerWidth and Dp.spacerHeight. Changing a base
 * function changes all of its aliases. Plain numbers are read as dp, so 10 and 10f both give
 * 10.dp.
 */
package app.ui.pickers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * weight(1f) gives this spacer the Column's leftover height, and several such spacers split it
 * equally. For example, two of them with 100 dp free get 50 dp each.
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

@Composable
fun Dp.spacerHeight() {
    Spacer(Modifier.height(this))
}

/**
 * JvmName is needed because this function and the Dp.spacerHeight extension have the same JVM
 * signature. spacerWidthOf below exists for the same reason.
 */
@Composable
@JvmName("spacerHeightOf")
fun spacerHeight(height: Dp) = height.spacerHeight()

@Composable
fun spacerHeight(height: Float) = height.dp.spacerHeight()

/** A gap of multiplier dp. */
@Composable
fun spacerHeight(multiplier: Int) = multiplier.dp.spacerHeight()

@Composable
@JvmName("spacerWidthOf")
fun spacerWidth(width: Dp) = width.spacerWidth()

@Composable
fun spacerWidth(width: Float) = width.dp.spacerWidth()

@Composable
fun spacerWidth(width: Int) = width.dp.spacerWidth()

@Composable
fun VerticalSpacer(height: Dp) = height.spacerHeight()

@Composable
fun VerticalSpacer(height: Int) = height.dp.spacerHeight()

@Composable
fun HorizontalSpacer(width: Dp) = width.spacerWidth()

@Composable
fun HorizontalSpacer(width: Int) = width.dp.spacerWidth()

/** A vertical gap of size dp. */
@Composable
fun Spacer(size: Float) = size.dp.spacerHeight()

@Composable
fun ColumnScope.FillSpacer() = fillColumn()

@Composable
fun RowScope.FillSpacer() = fillBox()

@Composable
fun ColumnScope.WeightSpacer() = fillColumn()

@Composable
fun RowScope.WeightSpacer() = fillBox()

@Composable
fun ColumnScope.spacerWeight() = fillColumn()

@Composable
fun RowScope.spacerWeight() = fillBox()

@Composable
fun ColumnScope.fillSpacer() = fillColumn()

@Composable
fun ColumnScope.spacerFillHeight() = fillColumn()

@Composable
fun RowScope.spacerFillWidth() = fillBox()

/** A vertical gap of this many dp, e.g. 10.spacerHeight(). */
@Composable
@JvmName("spacerHeightOfInt")
fun Int.spacerHeight() = dp.spacerHeight()

/** The same spacers, called through the object. */
object LayoutSpacers {
    @Composable
    fun SpacerHeight(height: Dp) = height.spacerHeight()

    @Composable
    fun spacerHeight(height: Float) = height.dp.spacerHeight()

    @Composable
    fun spacerHeight(height: Int) = height.dp.spacerHeight()

    @Composable
    fun spacerWidth(width: Int) = width.dp.spacerWidth()

    // The scope is taken as an argument because weight needs it. Inside a Column, callers pass
    // their own scope, e.g. LayoutSpacers.fillColumn(this).
    @Composable
    fun fillColumn(scope: ColumnScope) = scope.fillColumn()

    @Composable
    fun fillBox(scope: RowScope) = scope.fillBox()

    // Overload resolution picks the column or the row version from the static type of scope.
    @Composable
    fun fill(scope: ColumnScope) = scope.fillColumn()

    @Composable
    fun fill(scope: RowScope) = scope.fillBox()

    @Composable
    fun vertical(height: Dp) = height.spacerHeight()

    @Composable
    fun horizontal(width: Dp) = width.spacerWidth()
}
