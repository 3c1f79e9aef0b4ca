/*
 * Runs the owner's one-time data injection on the first finished page load and reports page events
 * to the owner's lateinit listener, which must be set before any page finishes. Tel: links are
 * passed to the listener instead of being loaded.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import errors.NotInitializedException
import app.core.ConfigHolder
import logging.AppLog

class CachedWebViewClient(private val owner: CachedWebView): WebViewClient() {

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if(!owner.dataInjected) {
            // This throws if the config has not been set by the time the first page finishes.
            val data = (ConfigHolder.config ?: throw NotInitializedException()).dataProvider()
            owner.injectData(data)
            // The flag is set at once while injection runs asynchronously, so the reload that
            // injectData triggers lands in the else branch and reports PageLoaded.
            owner.dataInjected = true
        } else {
            owner.stateListener(PageLoaded)
        }
        view?.let {
            owner.stateListener(ShowBackButton(it.canGoBack()))
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        AppLog.log("url ${url}")
        // Returning true keeps the WebView from loading the link itself. A null request becomes
        // the string "null" and loads normally.
        if(url.startsWith("tel:")) {
            owner.stateListener(OpenUrl(url))
            return true
        }
        return false
    }
}
