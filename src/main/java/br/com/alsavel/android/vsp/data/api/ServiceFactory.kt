/*
 * Builds Retrofit implementations of a service interface for a base URL, all sharing one lazily
 * created OkHttp client, Gson converter and single-thread executor, so async callbacks run one at
 * a time.
 */
package br.com.alsavel.android.vsp.data.api

import java.util.concurrent.Executors

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ServiceFactory {

	private val httpClient by lazy { OkHttpClient() }
	private val converter by lazy { GsonConverterFactory.create() }
	private val executor by lazy { Executors.newSingleThreadExecutor() }

	fun <T> make(baseURL: String, serviceClass: Class<T>): T {
		return  Retrofit.Builder()
				.baseUrl(baseURL)
				.addConverterFactory(converter)
				.client(httpClient)
				.callbackExecutor(executor)
				.build()
				.create(serviceClass)
	}
}
