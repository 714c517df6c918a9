package com.dortavik.navigatorcore.utils

import android.content.Context

class NavigatorUtils {

    companion object {

        private const val PLATFORM_OS = "android"
        internal var customUrl: CustomUrl = CustomUrlImpl()

        // Appends the app identification and client id query parameters to the url
        fun createCustomUrl(context: Context, url: String, tenant: String): String {
            val appVersion = customUrl.getAppVersion(context)
            val uniqueID = customUrl.getUniqueID(context)

            // The parameters go before any '#' fragment; a '?' before it makes them join with '&'.
            val fragmentIndex = url.indexOf('#')
            val baseUrl = if (fragmentIndex >= 0) url.substring(0, fragmentIndex) else url
            val fragment = if (fragmentIndex >= 0) url.substring(fragmentIndex) else ""
            val startCharacter = if (baseUrl.contains("?")) "&" else "?"
            // Tenant "abc" and version "1.2" give glbapp=abcMobApp%20android-1.2; only that space
            // is encoded.
            val params = "glbapp=${tenant}MobApp%20$PLATFORM_OS-$appVersion&gaclientid=$uniqueID"
            return baseUrl + startCharacter + params + fragment
        }
    }
}
