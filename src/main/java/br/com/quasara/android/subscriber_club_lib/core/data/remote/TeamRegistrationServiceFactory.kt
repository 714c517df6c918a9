/*
 * Builds one shared Retrofit client for TeamRegistrationService and hands out service proxies from
 * it. The first make call builds it, combining an OkHttp client with 5-second timeouts, a fixed
 * extra request header and body-level logging to Timber, a Gson converter that writes nulls, and a
 * Deferred call adapter. The base address is read only during that build.
 */
package br.com.quasara.android.subscriber_club_lib.core.data.remote

import br.com.quasara.android.subscriber_club_lib.R
import br.com.quasara.android.subscriber_club_lib.core.utils.string

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

object TeamRegistrationServiceFactory {
    /** The vote service's base address; the system property points it at another server. */
    const val BASE_URL_PROPERTY = "subscriberclub.url"

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build one
     * instance, and later changes to the property are ignored.
     */
    private val retrofit: Retrofit by lazy {
        createRetrofit(createOkHttpClient())
    }

    internal fun createOkHttpClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            Timber.tag("OkHttp").d(message)
        }

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        val headerInterceptor = Interceptor { chain ->
            val request = chain.request().newBuilder()
                .addHeader("X-Pesquisa-Times", "1")
                .build()
            chain.proceed(request)
        }

        // Interceptors run in the order they are added, so the logger sees the request with the
        // extra header.
        return OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    /**
     * Null fields are written as explicit JSON nulls in request bodies instead of being left out.
     */
    private fun createGsonWithNulls(): Gson = GsonBuilder().serializeNulls().create()

    /**
     * The system property wins when set, and Retrofit rejects a base address that does not end
     * with a slash.
     */
    internal fun createRetrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: string(R.string.url_team_survey))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(createGsonWithNulls()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()

    fun make(): TeamRegistrationService = retrofit.create(TeamRegistrationService::class.java)
}
