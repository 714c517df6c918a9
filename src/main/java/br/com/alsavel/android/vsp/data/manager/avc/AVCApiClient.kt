/*
 * Calls the endpoint declared in AVCService synchronously and converts the response body into an
 * AVCEntity through AVCDataMapper. The base URL comes from the system property older.avc.url when
 * it is set, and otherwise from the avc_url_base string resource.
 */
package br.com.alsavel.android.vsp.data.manager.avc

import android.content.Context
import br.com.alsavel.android.vsp.data.R
import br.com.alsavel.android.vsp.data.api.ServiceFactory
import br.com.alsavel.android.vsp.domain.avc.AVCRepository
import br.com.alsavel.android.vsp.domain.avc.level.AVCEntity
import java.io.IOException

class AVCApiClient(context: Context) : AVCRepository {
    companion object {
        private const val EXCEPTION_MESSAGE = "null body"
        private const val VERSION_NUMBER = 2
    }

    /**
     * Read once at construction, so a later change to the property does not affect this instance.
     */
    private val baseURL = System.getProperty("older.avc.url", context.resources.getString(R.string.avc_url_base))
    private val service = ServiceFactory.make(baseURL, AVCService::class.java)

    /**
     * Blocks the calling thread until the HTTP response arrives.
     */
    @Throws(IOException::class)
    override fun checkAVC(
        platformNumber: Int,
        applicationNumber: Int,
        versionNumber: Int,
        playerVersion: String
    ): AVCEntity {
        // versionNumber goes into the URL path, while the version query parameter is always the
        // constant 2.
        val call =
            service.getAvc(
                plataforma = platformNumber,
                aplicacao = applicationNumber,
                versao = versionNumber,
                player = playerVersion,
                version = VERSION_NUMBER
            )
        // Retrofit gives a null body for non-2xx responses, so those responses also end here as
        // IOException.
        val body = call.execute().body() ?: throw IOException(EXCEPTION_MESSAGE)
        return AVCDataMapper.avcModelToAVCEntity(body)
    }
}
