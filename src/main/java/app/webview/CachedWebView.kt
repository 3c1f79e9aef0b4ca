package app.webview

import android.content.Context
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine

class CachedWebView(val context: Context) {

    var webView = WebView(context)

    /**
     * The client sets this after the first finished load, so data is injected only once.
     */
    var dataInjected = false

    /**
     * Must be assigned before any page finishes, or the client's call throws.
     */
    lateinit var stateListener: (WebViewEvent) -> Unit

    /**
     * Runs on the main thread as WebView requires. Each script awaits the previous result, so
     * remove, set and reload happen in order.
     */
    fun injectData(data: String) {
        CoroutineScope(Dispatchers.Main).launch {
            evaluateJavascript(webView, "javascript:window.localStorage.removeItem('mutti_ecommerce_mobile')")
            // The value goes in as a quoted JS string literal so that quotes inside it keep the script intact
            evaluateJavascript(webView, "javascript:window.localStorage.setItem('mutti_ecommerce_mobile', ${JSONObject.quote(data)})")
            // Reloading makes the page start again with the new stored value.
            webView.reload()
        }
    }

    fun clearLocalStorage() {
        // The next member's data is injected again on the next load.
        dataInjected = false
        CoroutineScope(Dispatchers.Main).launch {
            evaluateJavascript(webView, "javascript:window.localStorage.clear()")
        }
    }

    private suspend fun evaluateJavascript(
        view: WebView,
        script: String
    ) = suspendCoroutine<String> {
        view.evaluateJavascript(script, EvaluateCallback<String>(it))
    }

}
