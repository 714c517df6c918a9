/*
 * Declares the Retrofit POST whose last path segment is the product id. The params are the body,
 * and the reply body is discarded as Void.
 */
package com.selvoro.globosatplay.contact_us.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitContactUsService {
    @POST("hooks/catch/ZAPIER_ACCOUNT_ID/{zapier_product_id}")
    suspend fun postContactUsResponse(@Path("zapier_product_id") zapierProductId: String,
                              @Body contactUsBody: ContactUsParams
    ): Response<Void>
}
