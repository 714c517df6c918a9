/*
 * Declares operations for setting analytics dimensions, either parameterless or taking one
 * argument, and offers make to obtain an implementation without naming it.
 */
package com.selvoro.globosatplay.analytics.dimension

import com.selvoro.globosatplay.analytics.dimension.cdepgrelativetime.EpgRelativeTime
import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository

interface DimensionSetter {

    fun setApplication()

    fun setTenantJarvis()

    fun setCdEnviroment()

    fun setCdChromecastConnected()

    fun setCdChromecastDisconnected()

    fun setCdEpgRelativeTime(relativeTime: EpgRelativeTime)

    fun setCdWatchNowButtonShow()

    fun setCdWatchNowButtonClick()

    fun setCdWatchNowButtonNotShow()

    fun setCmChannelCount(count: Int)

    fun setCdChannelPosition(position: Int)

    companion object Factory {
        // Each call creates a new DimensionSetterImpl, but all receive the same
        // MemoryDimensionRepository object, so any state it holds is shared.
        fun make(): DimensionSetter {
            return DimensionSetterImpl(
                    MemoryDimensionRepository
            )
        }
    }
}
