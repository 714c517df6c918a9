/*
 * Posts a device's code, service id and glbId to an address as a URL-encoded form. The address is
 * read once, at construction. The post runs on a background thread through ThreadingManager and
 * only logs how it went. Callers get no result or error back, and postAuthentication returns at
 * once.
 */
package tv.com.selvoro.globocastsdk.core.webServices

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import tv.com.selvoro.globocastsdk.commons.Logger
import tv.com.selvoro.globocastsdk.commons.threading.ThreadingManager

/**
 * Sends the code a device showed, with the user's glbId, to the authentication service that
 * activates the product on that device. The service's address is the setting
 * globocast.auth.url; without it nothing is sent.
 */
class AuthenticationApi internal constructor(
    private val url: String? = System.getProperty("globocast.auth.url")
) {
    fun postAuthentication(code: String, serviceId: String, glbId: String) {
        // With no address, the call logs and returns without starting any background work.
        val url = url ?: return Logger.default.print(TAG, "no authentication url")
        ThreadingManager.default.runOnBackground {
            try {
                // Each value is form-encoded as UTF-8, so a code "a b&c" goes out as code=a+b%26c.
                // The keys are written as they are.
                val body = listOf("code" to code, "serviceId" to serviceId, "glbId" to glbId)
                    .joinToString("&") { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                    // Reading responseCode sends the request and waits for the status. The status
                    // is only logged, whatever its value.
                    Logger.default.print(TAG, "postAuthentication: ${connection.responseCode}")
                } finally {
                    // disconnect runs even when writing or reading throws, and the exception then
                    // reaches the outer catch.
                    connection.disconnect()
                }
            } catch (exception: Exception) {
                // Failures in URL parsing, connecting or I/O all end here as one log line.
                Logger.default.print(TAG, exception.message ?: "postAuthentication failed")
            }
        }
    }

    companion object {
        private const val TAG = "AuthenticationApi"
    }
}
