package com.velremex.dtt.preferences

import com.google.gson.reflect.TypeToken
import com.velremex.dtt.models.http.TestType

/**
 * Type token for deserializing the test types list from preferences.
 */
class TestTypeListTypeToken : TypeToken<List<TestType>>()
