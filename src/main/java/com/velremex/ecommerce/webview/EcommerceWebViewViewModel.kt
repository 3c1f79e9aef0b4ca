/*
 * Keeps an analytics tracker for the e-commerce web view screen and holds no other state.
 */
package com.velremex.ecommerce.webview

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker

class EcommerceWebViewViewModel(private val analyticsTracker: AnalyticsTracker) : ViewModel(
)
