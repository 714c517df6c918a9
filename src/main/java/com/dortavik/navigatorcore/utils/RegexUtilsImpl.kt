/*
 * Tests URIs against router regexes, tenant domains and in-app browser patterns. normalizeUrl
 * keeps only the text before the first '#', trims whitespace and removes one trailing slash, and
 * the suffix, tenant and in-app browser checks run on that result. When the companion lists are
 * non-empty, they take precedence over the lists parsed from stored preferences.
 */
package com.dortavik.navigatorcore.utils

import android.content.Context

import com.apollographql.apollo.sample.GetUrisByTenantIdQuery

class RegexUtilsImpl: RegexUtils {

    private val GHTML_SUFFIX = ".ghtml"
    private val GLOBO_DOMAIN = ".portal.example"
    private val NORMALIZE_PATTERN = "/$"

    companion object {
        var regexUriList = listOf<GetUrisByTenantIdQuery.RegexRouterList>()
        var ignoredUriList = listOf<String>()
    }
    internal var inAppBrowser: InAppBrowser = InAppBrowserImpl()

    // Drops the fragment, trims the uri and strips the normalize pattern
    override fun normalizeUrl(uri: String): String {
        val rawUri: String = uri.split('#')[0]
        val rawUriTrimmed = rawUri.trim()
        // The pattern is anchored to the end, so only a final slash goes: "a.com/x/ " is trimmed
        // to "a.com/x/" and becomes "a.com/x".
        return rawUriTrimmed.replace(Regex(NORMALIZE_PATTERN, RegexOption.IGNORE_CASE), "")
    }

    override fun containsGhtmlSuffix(uri: String): Boolean {
        val rawUrlNormalized = uri.let { normalizeUrl(it) }
        return rawUrlNormalized.contains(GHTML_SUFFIX, ignoreCase = true)
    }

    override fun isUrlFromTenant(tenantId: String, uri: String): Boolean {
        val url = normalizeUrl(uri)
        return url.contains(tenantId + GLOBO_DOMAIN , ignoreCase = true)
    }

    override fun matches(regexPattern: String?, uri: String): Boolean {
        if (regexPattern != null && regexPattern.isNotEmpty()) {
            // Regex.matches requires the whole URI to match, not just a part of it.
            return Regex(pattern = regexPattern, option = RegexOption.IGNORE_CASE).matches(uri)
        }
        return false
    }

    override fun isInAppBrowserUrl(uri: String, context: Context): Boolean {
        val ignoredUriList = if (RegexUtilsImpl.ignoredUriList.isNotEmpty()) {
            RegexUtilsImpl.ignoredUriList
        } else {
            inAppBrowser.getUrls(context)
        }
        // Each stored entry is treated as a regex, and a null list counts as no match.
        return ignoredUriList?.any {
            matches(it, normalizeUrl(uri))
        } ?: false
    }

    override fun isNativeScreen(uri: String, pattern: String): Boolean {
        return uri.contains(pattern)
    }
}
