/*
 * Picks a reflection provider from the Android API level, read through reflection, and uses the
 * legacy provider whenever that level cannot be read.
 */
package app.compat

import app.exceptions.ExceptionSupport
import app.legacyproviders.LegacyReflectionProvider
import app.providers.ModernReflectionProvider
import app.providers.ReflectionProvider

open class PlatformSupport : ExceptionSupport() {
    override fun provider(): ReflectionProvider {
        // A null level is not equal to true, so the legacy provider is chosen; only level 34 and
        // above get the modern provider.
        return if (SdkVersion.sdkInt?.let { it >= 34 } == true) {
            ModernReflectionProvider()
        } else {
            LegacyReflectionProvider()
        }
    }

    private object SdkVersion {
        /**
         * Read once when the object is first used; an exception or a non-Int result gives null,
         * and zero or negative values are also turned into null.
         */
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()
            ?.takeIf { version ->
                version > 0
            }
    }
}
