/*
 * Implements HttpClient by running blocking OkHttp calls on the IO dispatcher. postForm and get
 * both build a request with the Request.Builder extensions and execute it through
 * FirebasePerfOkHttpClient. They then read the status code and body into the app's Response. Any
 * Exception thrown while executing or reading is rethrown as a CookieException wrapping the
 * original, because both wrapper objects hold that same constructor.
 */
package com.selvoro.video.player.network.http

import com.selvoro.video.player.network.CookieException
import com.selvoro.video.player.network.HttpClient
import com.selvoro.video.player.network.HttpStatus
import com.selvoro.video.player.dispatcher.DispatcherProvider
import com.selvoro.video.player.util.UserAgent
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CoroutineHttpClient(
    private val client: OkHttpClient,
    private val dispatcherProvider: DispatcherProvider,
    private val userAgent: String = UserAgent.userAgent
) : HttpClient {

    override suspend fun postForm(url: String,
                          params: Map<String, String>,
                          headers: Map<String, String>,
                          cookies: Map<String, String>): com.selvoro.video.player.network.Response
            = withContext(dispatcherProvider.io()) {
        Request.Builder().url(url).let {
            it.addHeaders(headers)
            it.addCookies(cookies)
            it.addUserAgent(userAgent)
            // addFormBody calls post(), so this request is a POST with a form-encoded body; it has
            // to run before build().
            it.addFormBody(params)
            it.build()
        }.run {
            execute(this)
        } .run {
            parseResponse(this)
        }
    }
    
    override suspend fun get(url: String,
                     queryParams: Map<String, String>,
                     headers: Map<String, String>,
                     cookies: Map<String, String>): com.selvoro.video.player.network.Response
            = withContext(dispatcherProvider.io()) {
        // The URL is set only inside addQueryParams. toHttpUrl throws IllegalArgumentException on
        // a malformed URL, and that happens before invokeMapped, so it reaches the caller
        // unwrapped.
        Request.Builder().let {builder ->
            builder.addQueryParams(url, queryParams)
            builder.addHeaders(headers)
            builder.addCookies(cookies)
            builder.addUserAgent(userAgent)
            builder
        }.run {
            build()
        }.run {
            execute(this)
        }.run {
            parseResponse(this)
        }
    }

    /**
     * A non-2xx code does not throw here; it is carried in the returned status.
     */
    private fun parseResponse(response: Response): com.selvoro.video.player.network.Response {
        return ExceptionWrapper.instance.invokeMapped {
            ResponseReader(response).invoke()
        }
    }
    
    private fun execute(request: Request): Response {
        return ErrorWrapper.instance.invokeMapped {
            FirebasePerfOkHttpClient.execute(client.newCall(request))
        }
    }
    
    /**
     * Catches Exception but not Error, and throws the exception produced by applying the receiver
     * function to the caught one, so the original stays available as its argument.
     */
    private inline fun <T> ((Throwable) -> Exception).invokeMapped(block: () -> T): T {
        return try {
            block()
        } catch (e: Exception) {
            throw this(e)
        }
    }

    private object ErrorWrapper {

        val instance = ::CookieException
    }
    
    private object ExceptionWrapper {

        val instance = ::CookieException
    }

    private class ResponseReader(private val response: Response): () -> com.selvoro.video.player.network.Response {

        /**
         * string() reads the whole body into memory and closes it; a null body becomes an empty
         * string.
         */
        override fun invoke(): com.selvoro.video.player.network.Response {
            return com.selvoro.video.player.network.Response(
                status = HttpStatus.fromCode(response.code),
                body = response.body?.string() ?: ""
            )
        }
    }
}
