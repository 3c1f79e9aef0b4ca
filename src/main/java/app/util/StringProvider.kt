package app.util

import androidx.annotation.StringRes

interface StringProvider {
    companion object {
        val DEFAULT_VALUE = 0
    }

    /**
     * formatArgs fill placeholders in the string resource.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String
}
