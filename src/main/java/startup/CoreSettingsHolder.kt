/*
 * Holds one process-wide CoreSettings, which stays null until something assigns it.
 */
package startup

import app.config.CoreSettings

/** Filled by AppController.onCreate. */
object CoreSettingsHolder {
    var coreSettings: CoreSettings? = null
}
