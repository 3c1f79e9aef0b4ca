/*
 * Holds the single testType navigation argument and rebuilds it from a Bundle, throwing when the
 * key is absent or its value is null.
 */
package app.reading

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReadingFragmentArgs(
        val testType: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReadingFragmentArgs {
            bundle.classLoader = ReadingFragmentArgs::class.java.classLoader
            return ReadingFragmentArgs(
                    if (bundle.containsKey("testType")) {
                        // A key that is present but mapped to null gets its own
                        // IllegalArgumentException, separate from the missing-key case below.
                        bundle.getString("testType") ?: throw IllegalArgumentException("Argument \"testType\" is marked as non-null but was passed a null value.")
                    } else {
                        throw IllegalArgumentException("Required argument \"testType\" is missing and does not have an android:defaultValue")
                    })
        }
    }
}
