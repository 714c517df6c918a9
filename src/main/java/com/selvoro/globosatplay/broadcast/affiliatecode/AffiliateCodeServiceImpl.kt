/*
 * Looks up the affiliate code for a coordinate pair through a Retrofit service that the factory
 * builds against a fixed base URL.
 */
package com.selvoro.globosatplay.broadcast.affiliatecode

import com.selvoro.globosatplay.core.service.ServiceFactory
import java.io.IOException
import retrofit2.HttpException

internal class AffiliateCodeServiceImpl(factory: ServiceFactory) :
    AffiliateCodeService {

    private val service =
        factory.make(BASE_URL, AffiliateCodeRetrofitService::class.java)

    override suspend fun checkAffiliateCode(lat: String, longitude: String): String? {
        return try {
            service.getCode(lat, longitude).code
        } catch (e: HttpException) {
            // Only a 404 gives null; any other status, say 500, is rethrown as IOException("500").
            if (e.code() != NOT_FOUND)
                throw IOException(e.code().toString())
            null
        }
    }

    companion object {
        private const val BASE_URL = "https://security.video.example/"
        private const val NOT_FOUND = 404
    }
}
