/*
 * Opens the store tab for a signed-in member and plays the web view's part by hand, since
 * Robolectric's WebView runs no page. The app first clears storage and then writes to it through
 * evaluated scripts, each answered through its callback, and reloads once after the write. The
 * back arrow is then checked against the page history the test pushes.
 */
package com.velremex.ecommerce

import android.view.View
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

/** The Mutti store tab opens the store page signed in; its back arrow goes back in the page history. */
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
    fun storeTabLoadsTheStorePageWithTheMembersDataAndBackGoesBackInItsHistory() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the start's queued main-thread work run before the tab is switched.
        waitUntil(2) { false }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.ecommerceWebViewFragment
        assertTrue(waitUntil { activity.destination() == R.id.ecommerceWebViewFragment })
        // The store's web view is the first child of frameLayout.
        val webView = activity.findViewById<FrameLayout>(R.id.frameLayout)!!.getChildAt(0) as WebView
        val page = shadowOf(webView)
        val storeUrl = System.getProperty("mutti.store.url")
        // The tab's first load is the store address from the system property.
        assertEquals(storeUrl, page.lastLoadedUrl)

        // Robolectric runs no page: record the load in the history, report it finished and answer each script, as the web view would.
        page.pushEntryToHistory(storeUrl)
        page.webViewClient.onPageFinished(webView, storeUrl)
        // Each script runs only after the previous one is answered, so setItem appears only after
        // removeItem gets its answer.
        assertTrue(waitUntil { page.lastEvaluatedJavascript?.contains("removeItem") == true })
        page.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        assertTrue(waitUntil { page.lastEvaluatedJavascript?.contains("setItem") == true })
        val stored = page.lastEvaluatedJavascript
        val token = DttScreens.prefs.getTokenResponse()!!.accessToken
        // The written script must name the storage key and contain both the member value and the
        // signed-in access token; on failure, the message shows the script.
        assertTrue(stored, stored.contains("mutti_ecommerce_mobile") && stored.contains("0241234567") && stored.contains(token))
        page.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        // Answering setItem triggers exactly one reload.
        assertTrue(waitUntil { page.reloadInvocations == 1 })
        page.webViewClient.onPageFinished(webView, storeUrl)
        val back = activity.findViewById<View>(R.id.idBack)!!
        // With a single history entry, the back arrow stays hidden.
        assertEquals(View.GONE, back.visibility)

        // The member follows the page's "All products" link: a second page in the history shows the back arrow, which goes back.
        page.pushEntryToHistory("$storeUrl?list=all")
        page.webViewClient.onPageFinished(webView, "$storeUrl?list=all")
        assertEquals(View.VISIBLE, back.visibility)
        // performClick returns true only when a click listener is attached.
        assertTrue(back.performClick())
        // The back arrow moves the web view one entry back in the pushed history.
        assertEquals(storeUrl, webView.url)
        // Reporting the first page as finished again hides the arrow, now that there is nothing
        // further back.
        page.webViewClient.onPageFinished(webView, storeUrl)
        assertEquals(View.GONE, back.visibility)
    }
}
