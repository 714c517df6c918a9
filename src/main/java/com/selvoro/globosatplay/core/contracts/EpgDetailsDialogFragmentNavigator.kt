/*
 * Declares a single action that opens a simulcast channel by its media id.
 */
package com.selvoro.globosatplay.core.contracts

interface EpgDetailsDialogFragmentNavigator {
    fun navigateSimulcastChannel(mediaId: String)
}
