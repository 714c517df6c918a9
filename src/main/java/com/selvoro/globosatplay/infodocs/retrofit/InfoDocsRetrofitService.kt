/*
 * Retrofit endpoints for the info documents: the FAQ, the terms of use and the privacy policy.
 * Each endpoint is keyed by a tenant path segment and sent with an Authorization header. Each
 * method returns a Retrofit Call, which the caller must execute or enqueue. FAQ responses map to
 * GetFaqResponseModel, and both document calls share GetUseTermsOrPolicyModel.
 */
package com.selvoro.globosatplay.infodocs.retrofit

import com.selvoro.globosatplay.infodocs.retrofit.faq.GetFaqResponseModel
import com.selvoro.globosatplay.infodocs.retrofit.termsandpolicy.GetUseTermsOrPolicyModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface InfoDocsRetrofitService {
    /**
     * The FAQ filters use filter[where][platform] and filter[where][type], unlike the plain
     * filter[platform] of the terms endpoints.
     */
    @GET("/api/v2/infodocs-faq/{tenant}")
    fun getFaq(@Header("Authorization") authorizaton: String,
               @Path("tenant") tenant: String,
               @Query("filter[order]") order: String,
               @Query("filter[where][platform]") platform: String,
               @Query("filter[where][type]") type: String): Call<GetFaqResponseModel>

    @GET("/api/v2/infodocs-terms/{tenant}/termos")
    fun getUseTerms(@Header("Authorization") authorizaton: String,
                    @Path("tenant") tenant: String,
                    @Query("filter[order]") order: String,
                    @Query("filter[platform]") platform: String): Call<GetUseTermsOrPolicyModel>

    @GET("/api/v2/infodocs-terms/{tenant}/politica")
    fun getPrivacyPolicy(@Header("Authorization") authorizaton: String,
               @Path("tenant") tenant: String,
               @Query("filter[order]") order: String,
               @Query("filter[platform]") platform: String): Call<GetUseTermsOrPolicyModel>
}
