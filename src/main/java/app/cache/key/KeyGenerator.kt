/*
 * Contract for turning a value and its request context into a string cache key.
 */
package app.cache.key

import request.RequestContext

interface KeyGenerator<T> {
    fun generateKey(value: T, requestContext: RequestContext): String
}
