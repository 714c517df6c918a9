/*
 * Builds Retrofit service proxies for any base URL. Every make call shares one lazily built
 * OkHttpClient, Gson converter and callback executor. The executor runs each Retrofit callback in
 * a GlobalScope coroutine on Dispatchers.IO rather than the main thread, so callers must switch
 * threads before touching views.
 */
package com.selvoro.globosatplay.core.service

import androidx.annotation.VisibleForTesting
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitServiceFactory : ServiceFactory {

    private val httpClient: OkHttpClient by lazy {
        createOkHttpClient()
    }

    private val converter: GsonConverterFactory by lazy {
        GsonConverterFactory.create()
    }

    private val executor: Executor by lazy {
         Executor() { command: Runnable ->
            GlobalScope.launch(Dispatchers.IO) {
                command.run()
            }
        }
    }

    private fun logInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // At level NONE the interceptor logs nothing.
            this.level = HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * Each call builds a new Retrofit, but the client, converter and executor are reused across
     * calls.
     */
    override fun <T> make(baseURL: String, serviceClass: Class<T>): T {
        val retrofit = Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(converter)
                .client(httpClient)
                .callbackExecutor(executor)
            .build()

        return retrofit.create(serviceClass)
    }

    @VisibleForTesting
    internal fun createOkHttpClient() : OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(logInterceptor())
            .build()
    }
}
