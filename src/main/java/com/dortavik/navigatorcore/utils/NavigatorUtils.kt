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

            // Any '?' in the url, even after a '#', makes the parameters join with '&'.
            val startCharacter = if (url.contains("?")) "&" else "?"
            // Tenant "abc" and version "1.2" give glbapp=abcMobApp%20android-1.2; only that space
            // is encoded.
            val params = "glbapp=${tenant}MobApp%20$PLATFORM_OS-$appVersion&gaclientid=$uniqueID"
            return url + startCharacter + params
        }
    }
}
