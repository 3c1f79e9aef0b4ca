/*
 * Reads the history screen's argument from a navigation bundle.
 */
package history

import android.os.Bundle
import androidx.navigation.NavArgs

/** The history screen's argument: the category, under the action's key "testType". */
data class HistoryFragmentArgs(val filter: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HistoryFragmentArgs {
            // Sets the bundle's class loader before reading. A bundle without testType throws
            // IllegalArgumentException, since there is no default.
            bundle.classLoader = HistoryFragmentArgs::class.java.classLoader
            return HistoryFragmentArgs(bundle.getString("testType")
                ?: throw IllegalArgumentException("Required argument \"testType\" is missing and does not have an android:defaultValue"))
        }
    }
}
