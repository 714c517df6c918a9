/*
 * Builds a MetadataServiceManager from app resources: the authorization string and the short API
 * cache time integer are read through the Context and handed to its constructor.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.metadata

import android.content.Context

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.metadata.MetadataServiceManager

object MetadataServiceManagerFactory {

    fun create(context: Context) : MetadataServiceManager {
        val auth = context.resources.getString(R.string.authorization)
        val cacheTimeSeconds = context.resources.getInteger(R.integer.api_cache_time_short)
        return MetadataServiceManager(auth, cacheTimeSeconds)
    }
}
