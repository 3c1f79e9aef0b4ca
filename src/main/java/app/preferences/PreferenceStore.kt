/*
 * Contract for reading and writing named string and boolean settings; reads may return null.
 */
package app.preferences

interface PreferenceStore {
    fun getString(name: String): String?
    fun getBoolean(name: String): Boolean?
    fun putString(name: String, value: String)
    fun putBoolean(name: String, value: Boolean)
}
