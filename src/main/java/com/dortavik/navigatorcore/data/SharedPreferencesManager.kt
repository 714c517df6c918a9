/*
 * Persists the router configuration as two raw strings under fixed keys in one private preferences
 * file, and reads them back. Saves go through an editor committed with apply, and loads return an
 * empty string when a key was never written, so callers that parse the value as JSON must handle
 * that empty case. saveRouterConfig writes both values in turn.
 */
package com.dortavik.navigatorcore.data

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesManager {

    companion object {

        private const val SHARED_PREF_ROUTER = "SHARED_PREF_ROUTER"
        private const val SHARED_PREF_ROUTER_KEY_IN_APP_BROWSER_URLS =
            "SHARED_PREF_ROUTER_KEY_IN_APP_BROWSER_URLS"
        private const val SHARED_PREF_ROUTER_KEY_REGEX_LIST =
            "SHARED_PREF_ROUTER_KEY_REGEX_LIST"

        // The preferences file is always named after the package, whatever name is passed in
        private fun getSharedPreferences(
            context: Context,
            sharedPreferencesName: String
        ): SharedPreferences {
            val packageName = context.packageName
            return context.getSharedPreferences(
                packageName + SHARED_PREF_ROUTER,
                Context.MODE_PRIVATE
            )
        }

        fun saveRouterInAppBrowserUrls(context: Context, inAppBrowserUrls: String) {
            val editor =
                getSharedPreferences(context, SHARED_PREF_ROUTER).edit()
            editor.putString(SHARED_PREF_ROUTER_KEY_IN_APP_BROWSER_URLS, inAppBrowserUrls)
            // apply updates the in-memory copy at once and writes to disk in the background, so a
            // load right after a save sees the new value.
            editor.apply()
        }

        fun loadRouterInAppBrowserUrls(context: Context): String {
            // Falls back to an empty string both when the key is absent and when getString yields
            // null.
            return getSharedPreferences(
                context, SHARED_PREF_ROUTER
            ).getString(SHARED_PREF_ROUTER_KEY_IN_APP_BROWSER_URLS, "") ?: ""
        }

        fun saveRouterRegexList(context: Context, regexList: String) {
            val editor =
                getSharedPreferences(context, SHARED_PREF_ROUTER).edit()
            editor.putString(SHARED_PREF_ROUTER_KEY_REGEX_LIST, regexList)
            editor.apply()
        }

        fun loadRouterRegexList(context: Context): String {
            return getSharedPreferences(
                context, SHARED_PREF_ROUTER
            ).getString(SHARED_PREF_ROUTER_KEY_REGEX_LIST, "") ?: ""
        }

        /**
         * Each value is committed by its own edit, so the two are not written as one atomic
         * change.
         */
        fun saveRouterConfig(context: Context, inAppBrowserUrlsJson: String, regexRouterListJson: String) {
            saveRouterInAppBrowserUrls(context, inAppBrowserUrlsJson)
            saveRouterRegexList(context, regexRouterListJson)
        }

    }
}
