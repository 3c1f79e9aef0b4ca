/*
 * Captures List<Any> as a full generic type so Gson can deserialize lists despite erasure.
 */
package com.velremex.core.cache

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken : TypeToken<List<Any>>()
