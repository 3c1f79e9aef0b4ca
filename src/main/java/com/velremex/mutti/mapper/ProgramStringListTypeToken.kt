/*
 * Subclassing TypeToken keeps List<String> available to Gson at runtime; visible only in this
 * file.
 */
package com.velremex.mutti.mapper

import com.google.gson.reflect.TypeToken

private class ProgramStringListTypeToken : TypeToken<List<String>>()
