/*
 * Parses the stored in-app browser URL string with Gson as a JSON array of strings.
 */
package com.dortavik.navigatorcore.utils

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortavik.navigatorcore.data.SharedPreferencesManager

class InAppBrowserImpl : InAppBrowser {
    override fun getUrls(context: Context): List<String>? {
        val listType = object : TypeToken<List<String>>() {}.type
        val jsonStringList = SharedPreferencesManager.loadRouterInAppBrowserUrls(context)
        // Gson yields null for an empty string, so this returns null when nothing was saved.
        return Gson().fromJson(jsonStringList, listType)
    }
}
