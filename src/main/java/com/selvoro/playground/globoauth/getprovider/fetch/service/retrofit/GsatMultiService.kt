/*
 * Retrofit endpoint that fetches provider accounts for one user, with glbid placed into the
 * request path.
 */
package com.selvoro.playground.globoauth.getprovider.fetch.service.retrofit

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal interface GsatMultiService {
    @GET("apis/user/{glbid}/")
    fun getProviders(@Path("glbid") glbid: String): Call<GetProviderResponseModel>
}
