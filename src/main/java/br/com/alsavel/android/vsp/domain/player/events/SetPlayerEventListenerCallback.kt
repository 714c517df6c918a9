/*
 * Declares the UI reactions that SetPlayerEventListener calls. These are screen-mode changes, one
 * message per player error type with its numeric code, the next-episode binge offer, and video
 * completion.
 */
package br.com.alsavel.android.vsp.domain.player.events

import br.com.alsavel.android.vsp.domain.player.binge.BingeNextEpisodeResult

interface SetPlayerEventListenerCallback {

    fun onPlayerFullScreen()
    fun onPlayerNormalScreen()

    fun showGeofencingMessage(errorCode: Int)

    fun showUnavaibleLocationMessage(errorCode: Int)

    fun showAuthenticationRequiredMessage(errorCode: Int)

    fun showSimultaneousAccessMessage(errorCode: Int)

    fun showVideoNotFoundMessage(errorCode: Int)

    fun showUnauthorizedDeviceMessage(errorCode: Int)

    fun showGeoBlockedMessage(errorCode: Int)

    fun showAdultContentMessage(errorCode: Int)

    fun showUnknowErrorMessage(errorCode: Int)

    /**
     * It is only called with a result other than NONE.
     */
    fun showBinge(next: BingeNextEpisodeResult)

    fun onVideoComplete()
}
