// Stand-in for the Toasty library (es.dmoral:toasty), which no registry here serves: only the
// member the app calls, showing a plain Toast.
package es.dmoral.toasty

import android.content.Context
import android.widget.Toast

object Toasty {
    /**
     * Plain Toast here; Toasty's error toast is red with an icon.
     */
    @JvmStatic
    fun error(context: Context, message: CharSequence): Toast =
        Toast.makeText(context, message, Toast.LENGTH_SHORT)
}
