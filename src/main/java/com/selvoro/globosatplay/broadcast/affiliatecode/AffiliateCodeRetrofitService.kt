/*
 * Retrofit declaration of the affiliate lookup request, sending coordinates as lat and long query
 * parameters.
 */
package com.selvoro.globosatplay.broadcast.affiliatecode

import retrofit2.http.GET
import retrofit2.http.Query

internal interface AffiliateCodeRetrofitService {

    @GET("/affiliates/info/")
    suspend fun getCode(@Query("lat") lat: String, @Query("long") longitude: String): AffiliateResponse
}
