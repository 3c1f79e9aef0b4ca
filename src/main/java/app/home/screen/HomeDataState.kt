/*
 * Immutable home screen state with two display lists, both empty by default.
 */
package app.home.screen

import app.ui.history.TestDisplayData

data class HomeDataState(val testDisplayData: List<TestDisplayData> = emptyList(), val recentDataDisplay: List<TestDisplayData> = emptyList()) {}
