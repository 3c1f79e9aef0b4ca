/*
 * Events a password screen can raise. Only PasswordChanged carries data; the other events are
 * singletons compared by identity.
 */
package app.auth

sealed class PasswordEvent {
        class PasswordChanged(val password: String) : PasswordEvent() {
            override fun toString(): String {
                return "PasswordChangeEvent(password=$password)"
            }

            /**
             * Equality and hash code follow the password text, so two separate events with the
             * same password are equal and hash alike.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PasswordChanged) return false
                return password == other.password
            }

            override fun hashCode(): Int = password.hashCode()

        }

        object CancelEvent : PasswordEvent()
        object SubmitEvent : PasswordEvent()
        object DoneEvent : PasswordEvent()
        object ForgotPasswordEvent : PasswordEvent()

    }
