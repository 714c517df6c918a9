/*
 * Declares one call that returns, for a context, a list of URL strings that may be null.
 */
package com.dortavik.navigatorcore.utils

import android.content.Context

interface InAppBrowser {
    fun getUrls(context: Context): List<String>?
}
