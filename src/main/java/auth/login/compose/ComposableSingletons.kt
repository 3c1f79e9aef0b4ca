/*
 * Holds three reusable composable lambdas: a search icon with a fixed content description, a
 * SearchBar, and a CountryListItem.
 */
package auth.login.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.velremex.designsystem.ui.widgets.countrypicker.Country
import com.velremex.mutti.R

internal object ComposableSingletons {
    val searchIconLambda = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "Search"
        )
    }
    val searchBarLambda = @Composable {
        SearchBar()
    }
    val countryPickerLambda = @Composable {
        // Always renders the same hard-coded country entry.
        CountryListItem(country = Country("Ghana", "+233", "GH"))
    }
}
