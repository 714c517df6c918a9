/*
 * Assembles the Apollo GraphQL client. The setters record tenant, device form and version, and
 * build wraps an OkHttp client whose interceptor stamps each request with tenant, version,
 * platform and device headers. Queries go out by GET with automatic persisted queries, and
 * DATETIME and DATE scalars are parsed by custom adapters. The interceptor reads the builder's
 * fields on every request, so calling a setter after build still changes the headers of the client
 * already built.
 */
package com.selvoro.globosatplay.jarvis.apollo

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.jarvis.modules.broadcast.adapter.DateTimeTypeAdapter
import com.selvoro.globosatplay.jarvis.modules.broadcast.adapter.DateTypeAdapter
import com.selvoro.globosatplay.jarvis.type.CustomType

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class Builder() {

    companion object {
        private const val HEADER_KEY_TENANT = "x-tenant-id"
        private const val HEADER_KEY_VERSION = "x-client-version"
        private const val HEADER_KEY_PLATFORM = "x-platform-id"
        private const val HEADER_KEY_DEVICE = "x-device-id"
        private const val HEADER_KEY_AUTHORIZATION = "authorization"

        private const val HEADER_VALUE_PLATAFORM = "Android"
        private const val HEADER_VALUE_DEVICE_TABLET = "tablet"
        private const val HEADER_VALUE_DEVICE_MOBILE = "mobile"
        private const val HEADER_VALUE_DEVICE_TV = "tv"

        private const val SERVER_URL = "https://graphql-api.example/graphql"

        /** Setting (JVM system property) that points the client at another server, e.g. a stand-in. */
        const val SERVER_URL_PROPERTY = "jarvis.serverUrl"
    }

    /**
     * These defaults apply when the matching setter is never called.
     */
    private var tenant = "globo-live"
    private var isTablet = false
    private var versionName = ""

    fun setIsTablet(isTablet: Boolean): Builder {
        this.isTablet = isTablet
        return this
    }

    fun setTenant(tenant: String): Builder {
        this.tenant = tenant
        return this
    }

    fun setVersionName(versionName: String): Builder {
        this.versionName = versionName
        return this
    }

    fun build(): ApolloClient {
        // The glbid is read from AuthManager on each request, so signing in or out changes the
        // authorization header without rebuilding the client.
        val okHttpClient: OkHttpClient = OkHttpClient().newBuilder().addInterceptor { chain ->
            createHeaderInterceptor(
                chain,
                tenant,
                getDevice(),
                AuthManager.instance.user?.glbid
            )
        }.build()

        // CACHE_AND_NETWORK makes each query emit a cached result first, if there is one, and then
        // the network result.
        return ApolloClient.builder()
                .serverUrl(System.getProperty(SERVER_URL_PROPERTY, SERVER_URL))
                .useHttpGetMethodForQueries(true)
                .enableAutoPersistedQueries(true)
                .defaultHttpCachePolicy(HttpCachePolicy.CACHE_FIRST)
                .defaultResponseFetcher(ApolloResponseFetchers.CACHE_AND_NETWORK)
                .addCustomTypeAdapter(CustomType.DATETIME, DateTimeTypeAdapter())
                .addCustomTypeAdapter(CustomType.DATE, DateTypeAdapter())
                .okHttpClient(okHttpClient)
                .build()
    }

    private fun getDevice() = if (isTablet) Device.TABLET else Device.MOBILE

    private fun createHeaderInterceptor(chain: Interceptor.Chain, tenant: String, device: Device, glbid: String? = null): Response {
        // addHeader appends the tenant next to any tenant header already on the request, while
        // header replaces any existing value for the other three keys.
        val builder = chain.request()
            .newBuilder()
            .addHeader(HEADER_KEY_TENANT, tenant)
            .header(HEADER_KEY_VERSION, versionName)
            .header(HEADER_KEY_PLATFORM, HEADER_VALUE_PLATAFORM)
            .header(HEADER_KEY_DEVICE, mapDevice(device))

        // The authorization header is added only when a signed-in user has a glbid; otherwise the
        // request goes out without one.
        glbid?.let { builder.addHeader(HEADER_KEY_AUTHORIZATION, it) }

        return chain.proceed(builder.build())
    }

    /**
     * This when is exhaustive over Device, so adding a new constant requires a header value here.
     */
    private fun mapDevice(device: Device): String {
        return when (device) {
            Device.TABLET -> HEADER_VALUE_DEVICE_TABLET
            Device.MOBILE -> HEADER_VALUE_DEVICE_MOBILE
            Device.TV -> HEADER_VALUE_DEVICE_TV
        }
    }
}
