/*
 * Retrofit endpoints for saving audio and subtitle language preferences and reading family
 * parental-control data, each passing a token query parameter.
 */
package com.selvoro.globosatplay.upa.repository.parentalControl.retrofit

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface UpaRepositoryRetrofitService {
    @PUT("/preferences/language")
    fun saveLanguage(
        @Body languageRequest: LanguageRequest,
        @Query("token") glbId: String
    ): Call<Unit>

    /**
     * Returns a Call that sends nothing until the caller executes or enqueues it.
     */
    @GET("/family/members")
    fun getParentalControl(
        @Query("token") token: String
    ): Call<GetParentalControlResponseModel>
}
