/*
 * Builds a TrackServiceManager from three resources read through the Context: the authorization
 * string, the short API cache time integer and the product string.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.tracks

import android.content.Context

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.track.TrackServiceManager

class TrackServiceManagerFactory {

    companion object {
        fun create(context: Context): TrackServiceManager {
            val authToken = context.resources.getString(R.string.authorization)
            // The same api_cache_time_short resource feeds MetadataServiceManagerFactory, so
            // changing it affects both managers.
            val cacheTimeSeconds = context.resources.getInteger(R.integer.api_cache_time_short)
            val product = context.resources.getString(R.string.product)
            return TrackServiceManager(authToken, cacheTimeSeconds, product)
        }
    }
}
