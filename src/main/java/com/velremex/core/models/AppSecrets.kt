/*
 * Holds a client ID, client secret and version name, each defaulting to empty.
 */
package com.velremex.core.models

data class AppSecrets(val clientId: String = "", val clientSecret: String = "", val versionName : String = "")
