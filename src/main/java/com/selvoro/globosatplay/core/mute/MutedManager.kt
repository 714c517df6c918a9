/*
 * Shares one lazily built MutedManagerImpl that holds whether the muted view should show.
 */
package com.selvoro.globosatplay.core.mute

interface MutedManager {

    companion object {
        val instance: MutedManagerImpl by lazy {
            MutedManagerImpl()
        }
    }

    var shouldShowMutedView: Boolean
}
