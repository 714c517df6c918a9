package com.selvoro.globoid.connect.core.browser

import android.content.Context
import net.openid.appauth.browser.AnyBrowserMatcher
import net.openid.appauth.browser.BrowserDescriptor

/** Picks the browser that opens the sign-in pages, through AppAuth's selector. */
class BrowserSelector {
    fun select(context: Context): BrowserDescriptor? =
        net.openid.appauth.browser.BrowserSelector.select(context, AnyBrowserMatcher.INSTANCE)
}
