/*
 * Captures the generic type List<Any> so that Gson can deserialize untyped lists.
 */
package com.velremex.core.utils

import com.google.gson.reflect.TypeToken

class ListOfObjectsTypeToken : TypeToken<List<Any>>()
