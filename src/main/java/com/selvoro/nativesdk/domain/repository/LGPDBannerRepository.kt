/*
 * Contract for fetching the consent text as a suspend call.
 */
package com.selvoro.nativesdk.domain.repository

import com.selvoro.nativesdk.data.entity.LGPDResponse

interface LGPDBannerRepository {
    suspend fun callService(): LGPDResponse
}
