/*
 * Handles a picked unit by logging an analytics event, saving it under the "unit" preference and
 * showing it in the fragment.
 */
package settings

import com.velremex.dtt.ui.settings.SettingsFragment

class UnitChangeCallback(private val fragment: SettingsFragment): (String) -> Unit {
    override fun invoke(unit: String) {
        fragment.analyticsTracker.track(
            "Unit Changes",
            mutableMapOf<String, Any>("value" to 1).apply { putAll(mapOf("unit" to unit)) }
        )
        fragment.prefManager.putString("unit", unit)
        fragment.binding!!.tvUnit.text = unit
    }
}
