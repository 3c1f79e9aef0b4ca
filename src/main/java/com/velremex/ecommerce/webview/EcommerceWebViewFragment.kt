/*
 * Shows the e-commerce page inside this fragment through a shared, cached WebView. onCreate sets a
 * listener that turns WebView events into loading-indicator changes, back-button visibility and
 * dial intents, and sets up and loads the page only on first use. onViewCreated hides the back
 * button or the toolbar according to the config mode, moves the WebView into the frame layout and
 * logs a screen event.
 */
package com.velremex.ecommerce.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsTracker
import app.analytics.logEvent
import com.velremex.mutti.databinding.FragmentEcommerceWebviewBinding
import extensions.hide
import extensions.show
import globals.AppGlobals
import logging.AppLog
import errors.NotInitializedException
import webconfig.TypeA
import webconfig.TypeB
import webview.BaseWebViewFragment
import app.webview.CachedWebView
import app.webview.CachedWebViewClient
import app.webview.Ignored
import app.webview.OpenUrl
import app.webview.PageLoaded
import app.webview.ShowBackButton
import app.webview.WebViewEvent

class EcommerceWebViewFragment : BaseWebViewFragment() {

    private val viewModel: EcommerceWebViewViewModel by viewModels()
    /**
     * Must be set before onViewCreated, which logs the screen event through it. Reading a lateinit
     * property that has not been set throws.
     */
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Must be set before onCreate, which reads it straight away.
     */
    lateinit var cachedWebView: CachedWebView

    /**
     * Reads through cachedWebView on each access, so it always returns the WebView of the instance
     * currently set.
     */
    val webView: WebView
        get() = cachedWebView.webView

    private lateinit var binding: FragmentEcommerceWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webViewEventListener: (WebViewEvent) -> Unit = { event ->
            AppLog.info(event.toString())
            when (event) {
                is Ignored -> {
                    // This fragment also sends Ignored itself just before the first load, so the
                    // loading indicator shows until PageLoaded hides it.
                    activityHelper?.showLoading()
                }

                is PageLoaded -> {
                    activityHelper?.hideLoading()
                }

                is ShowBackButton -> {
                    if (event.show) {
                        binding.idBack.show()
                    } else {
                        binding.idBack.hide()
                    }
                }

                is OpenUrl -> {
                    // ACTION_DIAL opens the dialer with the event's URL filled in and leaves
                    // placing the call to the user.
                    val callPhoneIntent = Intent(Intent.ACTION_DIAL, Uri.parse(event.url))
                    startActivity(callPhoneIntent)
                }
            }
        }
        // The cached WebView can outlive this fragment. Its setup and first load run only while
        // dataInjected is false, so a reused page keeps its state.
        // The listener is replaced on every create, so events reach this fragment's binding and
        // not an older one.
        cachedWebView.stateListener = webViewEventListener
        if (!cachedWebView.dataInjected) {
            webViewEventListener(Ignored)
            cachedWebView.webView.settings.javaScriptEnabled = true
            cachedWebView.webView.settings.domStorageEnabled = true
            cachedWebView.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            CookieManager.getInstance().flush()
            cachedWebView.webView.webViewClient =
                CachedWebViewClient(cachedWebView)
            // A missing web view config throws here, after the settings and the client have
            // already been applied.
            cachedWebView.webView.loadUrl(AppGlobals.webViewConfig?.url ?: throw NotInitializedException())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentEcommerceWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // TypeA hides the back button and TypeB hides the whole toolbar, while any other mode
        // leaves both visible. A missing config throws.
        when (AppGlobals.webViewConfig?.mode ?: throw NotInitializedException()) {
            TypeA -> {
                binding.idBack.visibility = View.GONE
            }

            TypeB -> {
                binding.cvToolbar.visibility = View.GONE
            }

            else -> {
            }
        }
        binding.idBack.setOnClickListener { webView.goBack() }
        // A view can have only one parent, so the cached WebView is removed from the layout it was
        // last added to. Without this, addView throws IllegalStateException.
        if (webView.parent !== null) {
            (webView.parent as ViewGroup).removeView(webView)
        }
        binding.frameLayout.addView(
            webView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        analyticsTracker.logEvent(
            evtName = "screen_loaded", paramsToAdd = mapOf(
                "screen_name" to "e_commerce_web_loaded"
            )
        )
        binding.swipeRefresh.setOnClickListener { webView.reload() }
    }
}
