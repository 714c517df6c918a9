/*
 * Reads parental-control settings from the UPA HTTP API and saves language choices there through a
 * Retrofit service. Reading is synchronous: the response body goes through
 * ParentalControlResponseModelMapper, and any other result becomes an IOException. Saving is
 * handed to Retrofit's callback queue and returns at once.
 */
package com.selvoro.globosatplay.upa.repository.parentalControl

import com.selvoro.globosatplay.core.service.RetrofitServiceFactory
import com.selvoro.globosatplay.upa.repository.parentalControl.mapper.ParentalControlResponseModelMapper
import com.selvoro.globosatplay.upa.repository.parentalControl.model.ParentalControl
import com.selvoro.globosatplay.upa.repository.parentalControl.retrofit.LanguageDataRequest
import com.selvoro.globosatplay.upa.repository.parentalControl.retrofit.LanguageRequest
import com.selvoro.globosatplay.upa.repository.parentalControl.retrofit.UpaRepositoryRetrofitService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * The Retrofit service is made on each call, for the host that the setting names at that time.
 */
internal object UpaRepository {
    private const val BASE_URL = "https://api.user.video.selvoro.com/"
    // Points UPA at another host (a stand-in on this machine); the default is BASE_URL.
    const val BASE_URL_PROPERTY = "upa.baseUrl"
    /**
     * Stripping every trailing slash and adding one leaves exactly one, which Retrofit requires of
     * a base URL; because a default is given, getProperty cannot return null here.
     */
    private val service: UpaRepositoryRetrofitService get() = RetrofitServiceFactory.make(
        System.getProperty(BASE_URL_PROPERTY, BASE_URL)!!.trimEnd('/') + "/",
        UpaRepositoryRetrofitService::class.java
    )

    @Throws(IOException::class)
    fun getParentalControl(token: String): ParentalControl {
        val call = service.getParentalControl(token)
        // execute blocks the calling thread until the response arrives and throws IOException if
        // the network call fails.
        val response = call.execute()
        return if (response.isSuccessful && response.body() != null) {
            ParentalControlResponseModelMapper.from(response.body()!!)
        } else {
            // A non-2xx status or an empty body fails with the status code as the message, so a
            // 200 with no body gives "200".
            val exception = IOException(response.code().toString())
            exception.printStackTrace()
            throw exception
        }
    }

    @Throws(IOException::class)
    fun saveLanguageSettings(token: String, audioLanguage: String, subtitleLanguage: String) {
        val languageRequest =
            LanguageRequest(LanguageDataRequest(audioLanguage, subtitleLanguage))
        // enqueue returns before the request finishes, so callers learn nothing of the outcome;
        // failures are only printed and every response is ignored.
        service.saveLanguage(languageRequest, token)
            .enqueue(object : Callback<Unit> {
                override fun onResponse(call: Call<Unit>, response: Response<Unit>) { }

                override fun onFailure(call: Call<Unit>, throwable: Throwable) {
                    throwable.printStackTrace()
                }
            })
    }
}
