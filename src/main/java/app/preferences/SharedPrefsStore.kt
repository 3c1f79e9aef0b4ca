package app.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class SharedPrefsStore : PreferenceStore {
    private val preferences: SharedPreferences

    constructor(context: Context) {
        preferences = context.getSharedPreferences("mutti_sp", Context.MODE_PRIVATE)
    }

    override fun getString(name: String): String? {
        // Checking contains first makes an absent key return null rather than a default.
        return if (preferences.contains(name)) preferences.getString(name, null) else null
    }

    override fun getBoolean(name: String): Boolean? {
        return if (preferences.contains(name)) {
            // The false default is never returned, since the key is known to exist here.
            preferences.getBoolean(name, false)
        } else null
    }

    override fun putString(name: String, value: String) {
        val editor = preferences.edit()
        editor.putString(name, value)
        // apply updates memory at once and writes to disk in the background.
        editor.apply()
    }

    override fun putBoolean(name: String, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(name, value)
        editor.apply()
    }

    /**
     * Stores o as a Gson JSON string, so read it back with getString and parse it.
     */
    fun <T> putObject(name: String, o: T) {
        val gson = Gson()
        val data = gson.toJson(o)
        val editor = preferences.edit()
        editor.putString(name, data)
        editor.apply()
    }
}
