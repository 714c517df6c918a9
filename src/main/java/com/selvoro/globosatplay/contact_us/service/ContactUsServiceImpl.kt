/*
 * Posts contact-us params to the webhook through a Retrofit client built once per instance, and
 * returns whether the HTTP status was successful. Exceptions are printed and rethrown, so callers
 * must catch them.
 */
package com.selvoro.globosatplay.contact_us.service

import com.selvoro.globosatplay.core.service.RetrofitServiceFactory

class ContactUsServiceImpl : ContactUsService {

    private val service = RetrofitServiceFactory.make(
        System.getProperty(BASE_URL_PROPERTY, BASE_URL)!!.trimEnd('/') + "/",
        RetrofitContactUsService::class.java
    )

    @Throws(Exception::class)
    override suspend fun postContactUsResponse(zapierProductId: String, params: ContactUsParams): Boolean {
        return try {
            val response = service.postContactUsResponse(
                zapierProductId = zapierProductId,
                contactUsBody = params
            )
            // A non-2xx status gives false instead of throwing; a null response also gives false.
            response?.isSuccessful ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    companion object {
        private const val BASE_URL =  "https://hooks.zapier.com/"
        // Points the webhook at another host (a stand-in on this machine); the default is BASE_URL.
        const val BASE_URL_PROPERTY = "contactus.baseUrl"
    }
}
