/*
 * Builds a ChangeSubtitle for the given cast receiver, pairing it with the track preferences
 * object returned by TrackSharedPreferences.getInstance().
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.cast.subtitle

import br.com.alsavel.android.vsp.data.manager.cast.tracks.TrackSharedPreferences
import br.com.alsavel.android.vsp.domain.cast.tracks.Receiver
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.ChangeSubtitle

object ChangeSubtitleFactory {
    fun make(receiver: Receiver) =
            ChangeSubtitle(receiver, TrackSharedPreferences.getInstance())
}
