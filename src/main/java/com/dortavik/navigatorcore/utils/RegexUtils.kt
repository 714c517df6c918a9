/*
 * Declares URI operations: one rewrites a URI into a normal form, and the rest answer yes or no
 * against a tenant, a pattern, a suffix or a context.
 */
package com.dortavik.navigatorcore.utils

import android.content.Context

interface RegexUtils {
    fun normalizeUrl(uri: String): String
    fun containsGhtmlSuffix(uri: String): Boolean
    fun isUrlFromTenant(tenantId: String, uri: String): Boolean
    fun matches(regexPattern: String?, uri: String): Boolean
    fun isInAppBrowserUrl(uri: String, context: Context): Boolean
    fun isNativeScreen(uri: String, pattern: String): Boolean
}
