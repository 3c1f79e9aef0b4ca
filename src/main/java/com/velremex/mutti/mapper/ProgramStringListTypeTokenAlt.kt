/*
 * Holds the List<String> generic type for Gson reflection; private to this file.
 */
package com.velremex.mutti.mapper

import com.google.gson.reflect.TypeToken

private class ProgramStringListTypeTokenAlt : TypeToken<List<String>>()
