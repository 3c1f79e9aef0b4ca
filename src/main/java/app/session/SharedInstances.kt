/*
 * Keeps one SessionStore shared by every part of the app.
 */
package app.session

import session.Sessions.SessionStore

object SharedInstances {
    /**
     * Created once, on first access to SharedInstances.
     */
    val sessionStore: SessionStore = SessionStore()
}
