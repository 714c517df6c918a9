/*
 * Builds an "AppName/version systemAgent" string from package data. Each instance computes it
 * once, on first use. The companion holds one lazily built process-wide value, created through
 * UserAgentInitializer.
 */
package com.selvoro.video.player.util

import android.content.Context
import com.selvoro.video.player.logging.PlayerLogger
import com.selvoro.video.player.network.AsyncTaskHttpClient

class UserAgent(private val context: Context) {

    /**
     * On any exception the error is logged and the value stays the empty string, so the failure is
     * remembered for this instance. For example, label "App", version "3" and no http.agent give
     * "App/3 " trimmed to "App/3".
     */
    private val userAgentValue by lazy {
        var userAgent = ""

        try {
            val packageManager = context.packageManager
            val appName = packageManager.getApplicationLabel(
                packageManager.getApplicationInfo(
                    context.packageName,
                    0
                )
            ).toString()
            val packageVersion = packageManager.getPackageInfo(context.packageName, 0).versionName
            userAgent = "$appName/$packageVersion ${System.getProperty("http.agent") ?: ""}"
                .trim()

            PlayerLogger.debug(
                AsyncTaskHttpClient::class.java.name,
                "User-agent: $userAgent"
            )
        } catch (iae: Exception) {
            PlayerLogger.error(
                AsyncTaskHttpClient::class.java.name,
                "Error retrieving package data", iae
            )
        }

        userAgent
    }

    fun getUserAgent(): String {
        return userAgentValue
    }

    companion object {
        /**
         * Default lazy is synchronized, so the initializer runs at most once even under concurrent
         * reads.
         */
        private val lazyUserAgent: Lazy<String> = lazy(UserAgentInitializer)

        val userAgent: String get() = lazyUserAgent.value
    }
}
