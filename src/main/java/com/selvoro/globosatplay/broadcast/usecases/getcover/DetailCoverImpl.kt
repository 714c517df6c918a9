/*
 * Picks a cover URL for a detail, preferring the service result when the slot has a title id.
 */
package com.selvoro.globosatplay.broadcast.usecases.getcover

import com.selvoro.globosatplay.broadcast.Detail
import com.selvoro.globosatplay.broadcast.usecases.getcover.service.CoverService
import java.io.IOException

internal class DetailCoverImpl(
    private val coverService: CoverService,
) : DetailCover {

    override suspend fun get(detail: Detail): String {
        return try {
            // Without a title id no request is made and onAirUrl is returned as is, even if empty.
            detail.slot.titleId?.let {
                coverService.getOnAir(it)
            } ?: detail.onAirUrl
        } catch (error: IOException) {
            // Fall back to the on-air URL when the cover can't be loaded
            if (detail.onAirUrl.isNotEmpty())
                detail.onAirUrl
            else throw error
        }
    }
}
