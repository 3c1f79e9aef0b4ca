/*
 * Chooses the factory once by SDK level: ApiLocaleFactory on API 24 and above, LegacyLocaleFactory
 * below.
 */
package locale

import android.os.Build
import compat.LegacyLocaleFactory

object LocaleFactoryHolder {

    val factory: LocaleFactory =
        if (Build.VERSION.SDK_INT >= 24) ApiLocaleFactory() else LegacyLocaleFactory()
}
