/*
 * Both providers start as null, so any read before assignment sees null.
 */
package registry

import api.ApiClientProvider
import session.SessionProvider

/**
 * App-wide providers, set by AppController.onCreate.
 */
object AppRegistry {
    var apiClientProvider: ApiClientProvider? = null
    var sessionProvider: SessionProvider? = null
}
