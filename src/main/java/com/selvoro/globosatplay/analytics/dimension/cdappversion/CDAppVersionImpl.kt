/*
 * Builds a new Dimension carrying the given version name on every call and stores it in the
 * injected repository. No builder state is kept between calls.
 */
package com.selvoro.globosatplay.analytics.dimension.cdappversion

import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository

class CDAppVersionImpl(private val repository: DimensionRepository) : CDAppVersion {

    override fun set(versionName: String) {
        Dimension.Builder().setCdAppVersion(version = versionName).build()
            .also(repository::set)
    }
}
