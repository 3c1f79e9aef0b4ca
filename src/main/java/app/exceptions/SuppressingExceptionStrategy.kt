/*
 * Attaches a secondary exception to its cause as a suppressed exception when the Android SDK level
 * is 19 or higher or cannot be read, and otherwise passes it to the base class. The SDK level is
 * looked up once, by reflection.
 */
package app.exceptions

import xh.a_2

open class SuppressingExceptionStrategy : a_2() {

    override fun a(cause: Throwable, exception: Throwable) {
        // A null level means the Build class or its field could not be read, for example off
        // Android, so addSuppressed is used directly.
        if (SdkIntHolder.sdkVersion == null || SdkIntHolder.sdkVersion!!.toInt() >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.a(cause, exception)
        }
    }

    object SdkIntHolder {

        /**
         * Computed once on first use; any reflection failure, a non-Int value or a non-positive
         * value gives null.
         */
        val sdkVersion by lazy {
            sequenceOf("android.os.Build\$VERSION").mapNotNull { className ->
                runCatching { Class.forName(className) }.getOrNull()
            }.mapNotNull { clazz ->
                runCatching { clazz.getField("SDK_INT") }.getOrNull()
            }.mapNotNull { field ->
                runCatching { field.get(null) }.getOrNull()
            }.filterIsInstance<Int>().firstOrNull { it > 0 }
        }

    }
}
