/*
 * Fetches a user's provider accounts over HTTP and hands the mapped result to the caller's
 * callback. The environment given at construction fixes the base URL, with DEV sharing the QA
 * host. The Retrofit service is built once per instance, using Gson conversion and a new
 * OkHttpClient. Each getProviders call enqueues one asynchronous request. The callback then
 * receives either a list of Provider values or a GloboAuthException named after
 * ERROR_TYPE_GET_PROVIDERS.
 */
package com.selvoro.playground.globoauth.getprovider.fetch.service

import com.selvoro.playground.globoauth.GloboAuthEnvironment
import com.selvoro.playground.globoauth.exception.ErrorType
import com.selvoro.playground.globoauth.exception.GloboAuthException
import com.selvoro.playground.globoauth.getprovider.ProviderRetriever
import com.selvoro.playground.globoauth.getprovider.ProviderService
import com.selvoro.playground.globoauth.getprovider.fetch.service.retrofit.GetProviderResponseModel
import com.selvoro.playground.globoauth.getprovider.fetch.service.retrofit.GsatMultiService
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class ProviderServiceImpl(environment: GloboAuthEnvironment) : ProviderService {

    private val baseUrl = when (environment) {
        GloboAuthEnvironment.DEV,
        GloboAuthEnvironment.QA -> "https://provider-api.qa.example/"
        GloboAuthEnvironment.PROD -> "https://provider-api.example/"
    }

    private val service: GsatMultiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient())
        .build().create(GsatMultiService::class.java)

    override fun getProviders(glbid: String, callback: ProviderRetriever.Callback) {
        service.getProviders(glbid).enqueue(object : Callback<GetProviderResponseModel> {

            // Transport failures such as no connection or a timeout reach here, and the original
            // throwable is passed along inside an Exception.
            override fun onFailure(call: Call<GetProviderResponseModel>, error: Throwable) {
                callback.onFailure(
                    GloboAuthException(
                        ErrorType.ERROR_TYPE_GET_PROVIDERS.name,
                        Exception(error)
                    )
                )
            }

            override fun onResponse(
                call: Call<GetProviderResponseModel>,
                response: Response<GetProviderResponseModel>
            ) {
                val responseModel = response.body()
                // A 2xx status alone is not enough: the body and its provider list must both be
                // present, because Gson can leave the declared non-null list null when the JSON
                // key is missing.
                if (response.isSuccessful && responseModel != null
                    && responseModel.providers != null
                ) {
                    callback.onSuccess(responseModel.providers.map {
                        ProviderMapper.from(it)
                    })
                } else if (response.code() == 404) {
                    // No provider accounts for this user
                    callback.onSuccess(emptyList())
                } else {
                    // Any other case ends here, for example a 500 status or a 200 whose body has
                    // no provider_accounts list.
                    callback.onFailure(GloboAuthException(ErrorType.ERROR_TYPE_GET_PROVIDERS.name))
                }
            }
        })
    }
}
