/*
 * A process-wide slot for the SecretsModule. Reads before assignment see null.
 */
package holders

import secrets.SecretsModule

/**
 * Set once by AppController.onCreate.
 */
object SecretsModuleHolder {
    var secretsModule: SecretsModule? = null
}
