package errors

/** Thrown when a holder that the application fills at start is read before it was filled. */
class NotInitializedException : IllegalStateException("Not initialized")
