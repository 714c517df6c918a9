/*
 * Ways for Play to report its result: showing or hiding the tapume, the denial messages, and a
 * request to show the authorizer.
 */
package br.com.alsavel.android.vsp.domain.player.play

interface PlayCallback {

    fun showChannelNotInPackageMessage(channelName: String)

    fun showParentalControlDeniedMessage(classification: String)

    fun showTapume()

    fun hideTapume()
    fun showAuthorizer()

}
