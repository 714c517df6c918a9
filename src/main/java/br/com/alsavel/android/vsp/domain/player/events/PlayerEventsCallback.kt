/*
 * Listener subscribed through EventPlayer; progress arrives in seconds, and full-screen changes
 * carry the new state as a Boolean.
 */
package br.com.alsavel.android.vsp.domain.player.events

import br.com.alsavel.android.vsp.domain.player.Error

interface PlayerEventsCallback {
    fun onError(error: Error)
    fun onPlaying()
    fun onPause()
    fun onSeek()
    fun onComplete()
    fun onUpdateProgressEachSecond(progressInSeconds: Int)
    fun onUpdatePercentageEachMinute()
    fun onPlayerSetFullScreen(fullscreeState: Boolean)
}
