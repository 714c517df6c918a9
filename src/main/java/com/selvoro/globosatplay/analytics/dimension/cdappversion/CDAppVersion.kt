/*
 * Stores the app version dimension; its factory wires the implementation to the shared
 * MemoryDimensionRepository object.
 */
package com.selvoro.globosatplay.analytics.dimension.cdappversion

import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository

interface CDAppVersion {
    fun set(versionName: String)

    companion object Factory {
        fun make(): CDAppVersion = CDAppVersionImpl(MemoryDimensionRepository)
    }
}
