package com.velremex.ecommerce

import android.webkit.WebView
import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velremex.dtt.DttScreens
import com.velremex.dtt.DttScreens.destination
import com.velremex.dtt.DttScreens.waitUntil
import com.velremex.mutti.R
import com.velremex.mutti.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/** Issue 13 as a member does it: the Mutti store tab opens the store page signed in. */
@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start()
        DttScreens.signIn(backend)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun storeTabLoadsTheStorePageWithTheMembersData() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil(2) { false }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.ecommerceWebViewFragment
        assertTrue(waitUntil { activity.destination() == R.id.ecommerceWebViewFragment })
        val webView = activity.findViewById<FrameLayout>(R.id.frameLayout)!!.getChildAt(0) as WebView
        val page = shadowOf(webView)
        val storeUrl = System.getProperty("mutti.store.url")
        assertEquals(storeUrl, page.lastLoadedUrl)

        // Robolectric runs no page: report the load finished and answer each script, as the web view would.
        page.webViewClient.onPageFinished(webView, storeUrl)
        assertTrue(waitUntil { page.lastEvaluatedJavascript?.contains("removeItem") == true })
        page.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        assertTrue(waitUntil { page.lastEvaluatedJavascript?.contains("setItem") == true })
        val stored = page.lastEvaluatedJavascript
        val token = DttScreens.prefs.getTokenResponse()!!.accessToken
        assertTrue(stored, stored.contains("mutti_ecommerce_mobile") && stored.contains("0241234567") && stored.contains(token))
        page.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        assertTrue(waitUntil { page.reloadInvocations == 1 })

        // the member follows a link in the page (Robolectric runs no page: the test adds it to the history); back returns in that history
        page.pushEntryToHistory(storeUrl)
        page.pushEntryToHistory(storeUrl + "item/1")
        page.webViewClient.onPageFinished(webView, storeUrl + "item/1")
        val back = activity.findViewById<android.view.View>(R.id.idBack)!!
        assertTrue(waitUntil { back.isShown })
        back.performClick()
        assertEquals(1, page.goBackInvocations)
        assertEquals(false, webView.canGoBack())
    }
}
