/*
 * Calls the update-check endpoint synchronously through a Retrofit service built from the factory,
 * and turns a successful body into an Update via UpdateMapper. An error response or an empty body
 * ends in an IOException carrying the HTTP status code.
 */
package com.selvoro.globosatplay.avc.check.service

import com.selvoro.globosatplay.avc.check.AVCService
import com.selvoro.globosatplay.avc.check.entity.Update
import com.selvoro.globosatplay.core.service.ServiceFactory
import java.io.IOException

/**
 * An implementation of [AVCService]
 *
 * @param factory a [ServiceFactory] to create the [AVCRetrofitService]
 */
internal class AVCServiceImpl(factory: ServiceFactory) : AVCService {

    /**
     * Created once per instance at construction, so every checkAVC call reuses the same Retrofit
     * proxy for BASE_URL.
     */
    private val service = factory.make(BASE_URL, AVCRetrofitService::class.java)

    @Throws(IOException::class)
    override suspend fun checkAVC(platform: Int, product: Int, versionCode: Int, playerVersion: String): Update {
        try {
            val response = service.check(
                platform,
                product,
                versionCode,
                playerVersion,
                API_VERSION
            ).execute()

            // A success with a null body falls through to the status-code exception, like an error
            // reply; for example, an empty 204 reply throws IOException("204").
            if (response.isSuccessful) {
                response.body()?.let {
                    return UpdateMapper.from(it)
                }
            }

            IOException(response.code().toString()).also {
                it.printStackTrace()

                throw it
            }
        } catch (e: IOException) {
            e.printStackTrace()

            throw e
        }
    }

    companion object {
        /** The base URL of the service to check if an update is necessary. */
        private const val BASE_URL = "http://api.example"

        /** API Version */
        private const val API_VERSION = 2
    }

}
