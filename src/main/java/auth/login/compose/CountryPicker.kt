/*
 * Renders a dial-code label that opens a searchable country dropdown. The ISO codes passed in are
 * resolved against a built-in table, and the current choice lives in remembered state. Choosing a
 * row updates the label and reports the country to the caller.
 */
package auth.login.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.pickers.spacerWidth
import app.ui.theme.AppColors
import com.velremex.designsystem.ui.widgets.countrypicker.Country

/**
 * Lookup table for the codes callers pass; a code missing here is still listed, with the code as
 * its name and an empty dial code.
 */
private val knownCountries = listOf(
    Country("Ghana", "+233", "GH"), Country("Nigeria", "+234", "NG"), Country("Kenya", "+254", "KE"),
    Country("Rwanda", "+250", "RW"), Country("Malawi", "+265", "MW"),
)

/**
 * The dial code of the chosen country (countryCode, else the first of countries); a tap opens a
 * searchable list of the countries, and choosing one calls onCountrySelected.
 */
@Composable
fun CountryPicker(countries: List<String>, onCountrySelected: (Country) -> Unit, countryCode: String? = null) {
    // Keeps the caller's order and is rebuilt only when countries changes; e.g. "KE" resolves to
    // Kenya, +254, while "ZA" becomes Country("ZA", "", "ZA").
    val all = remember(countries) { countries.map { code -> knownCountries.find { it.code == code } ?: Country(code, "", code) } }
    // Remembered without keys, so a later countryCode argument doesn't move it. It is null only
    // when countries is empty, and the label then shows nothing.
    val selected = remember { mutableStateOf(all.find { it.code == countryCode } ?: all.firstOrNull()) }
    val expanded = remember { mutableStateOf(false) }
    val query = remember { mutableStateOf("") }
    val filtered = remember { mutableStateOf(all) }
    // Recomputed on every recomposition from query. Names match case-insensitively, dial codes
    // match as typed, and an empty query keeps every country; e.g. "+25" keeps Kenya and Rwanda
    // but not Malawi.
    filtered.value = all.filter { it.name.contains(query.value, true) || it.dialCode.contains(query.value) }
    // Updates the local choice before telling the caller, so the label follows the choice.
    val onSelected: (Country) -> Unit = { selected.value = it; onCountrySelected(it) }
    Box {
        Text(
            text = selected.value?.dialCode ?: "",
            color = AppColors.text,
            modifier = Modifier.clickable { expanded.value = true }.padding(horizontal = 8.dp, vertical = 4.dp)
        )
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            SearchBar(query)
            val content = CountryListContent(filtered, all, onSelected, expanded, all.size)
            // The fixed size bounds the lazy list, which the menu's scrolling column would
            // otherwise measure with unbounded height.
            LazyColumn(Modifier.width(260.dp).height(240.dp)) {
                with(content) { invoke() }
            }
        }
    }
}

/** A search field; its text is kept in query. */
@Composable
fun SearchBar(query: MutableState<String> = remember { mutableStateOf("") }) {
    TextField(
        value = query.value,
        onValueChange = StateValueSetter(query),
        leadingIcon = ComposableSingletons.searchIconLambda,
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}

/** One row of the list: dial code and name. */
@Composable
fun CountryListItem(modifier: Modifier = Modifier, country: Country) {
    Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(text = country.dialCode, color = AppColors.secondaryText)
        spacerWidth(12f)
        Text(text = country.name, color = AppColors.text)
    }
}
