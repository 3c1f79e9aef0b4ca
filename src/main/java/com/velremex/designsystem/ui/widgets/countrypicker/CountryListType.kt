/*
 * Captures the full generic type List<Country> so Gson can build a typed list of countries.
 */
package com.velremex.designsystem.ui.widgets.countrypicker

import com.google.gson.reflect.TypeToken

private class CountryListType : TypeToken<List<Country>>()
