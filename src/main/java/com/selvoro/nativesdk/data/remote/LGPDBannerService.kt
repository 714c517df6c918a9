/*
 * Retrofit endpoint that fetches the consent text with a GET on consent, relative to the base URL.
 */
package com.selvoro.nativesdk.data.remote

import com.selvoro.nativesdk.data.entity.LGPDResponse
import retrofit2.http.GET

interface LGPDBannerService {
    @GET("consent")
    suspend fun getLgpdData(): LGPDResponse
}
