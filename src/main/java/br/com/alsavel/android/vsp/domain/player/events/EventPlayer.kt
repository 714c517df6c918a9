/*
 * Exposes the current media, its progress and duration in seconds, and a way to subscribe a
 * PlayerEventsCallback.
 */
package br.com.alsavel.android.vsp.domain.player.events

import br.com.alsavel.android.vsp.domain.player.PlayerMedia

interface EventPlayer {

    fun getCurrentProgressInSeconds(): Int

    fun getCurrentMediaDurationInSeconds(): Int

    fun getCurrentMedia(): PlayerMedia

    fun subscribeEvents(listener: PlayerEventsCallback)

}
