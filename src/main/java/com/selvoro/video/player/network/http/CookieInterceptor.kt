/*
 * Adds cookies from the process-wide default CookieHandler to every request that goes through
 * OkHttp. intercept turns the request URL into a URI and asks loadCookies for the Cookie and
 * Cookie2 header values the handler has for it. It appends each value to a copy of the request and
 * then passes that copy down the chain. If no default handler is installed, or the lookup throws
 * IOException, the request goes ahead unchanged.
 */
package com.selvoro.video.player.network.http

import java.io.IOException
import java.net.CookieHandler
import java.net.URI
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CookieInterceptor : Interceptor {
    
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        originalRequest.url.toUri().let { uri ->
            loadCookies(uri)
                .forEach { (key, values) ->
                    addHeaders(requestBuilder, key, values)
                }
        }
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
    
    private fun loadCookies(uri: URI): Map<String, MutableList<String>> {
        // CookieHandler.getDefault() is global JVM state, so what gets attached depends on
        // whatever handler was installed elsewhere at the time of the call.
        val cookieHandler = CookieHandler.getDefault() ?: return mapOf()
        val threadHeaders = try {
            // An empty map is passed as the request headers, so the handler picks cookies from the
            // URI alone.
            cookieHandler.get(uri, mapOf())
        } catch (e: IOException) {
            return mapOf()
        }
        
        val cookies = mutableMapOf<String, MutableList<String>>()
        
        threadHeaders.entries.forEach { entry ->
            if (isCookieHeader(entry.key)) {
                // The name match ignores case, so both "cookie" and "Cookie" pass, each under its
                // own key.
                cookies[entry.key] = entry.value
            }
        }
        
        return cookies
    }
    
    private fun addHeaders(builder: Request.Builder, key: String, values: List<String>) {
        // addHeader appends rather than replaces, so any Cookie headers already on the request
        // stay next to the loaded ones.
        values.forEach { builder.addHeader(key, it) }
    }
    
    private fun isCookieHeader(name: String): Boolean {
        return "Cookie".equals(name, true) || "Cookie2".equals(name, true)
    }
}
