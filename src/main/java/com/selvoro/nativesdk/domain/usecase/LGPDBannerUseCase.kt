/*
 * Fetches the LGPD response from the repository on the IO dispatcher and returns it. The result is
 * also kept in a field that each call overwrites.
 */
package com.selvoro.nativesdk.domain.usecase

import com.selvoro.nativesdk.data.entity.LGPDResponse
import com.selvoro.nativesdk.domain.repository.LGPDBannerRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LGPDBannerUseCase (private val repository: LGPDBannerRepository) {

    private var lgpdResponse: LGPDResponse? = null

    suspend operator fun invoke(): LGPDResponse? {
        withContext(Dispatchers.IO) {
            lgpdResponse = repository.callService()
        }
        return lgpdResponse
    }
}
