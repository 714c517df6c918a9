/*
 * Wraps a chosen audio or subtitle track as a TrackRequestModel tagged with the action
 * AUDIO_CHANGED or SUBTITLE_CHANGED, which ReceiverManager serializes and sends.
 */
package br.com.alsavel.android.vsp.data.manager.cast.tracks

import br.com.alsavel.android.vsp.domain.cast.tracks.audio.AudioTrack
import br.com.alsavel.android.vsp.domain.cast.tracks.subtitle.SubtitleTrack

object TrackRequestModelMapper {
    fun from(audioTrack: AudioTrack) = TrackRequestModel(
        "AUDIO_CHANGED",
        TrackModelMapper.from(audioTrack)
    )

    fun from(subtitleTrack: SubtitleTrack) = TrackRequestModel(
        "SUBTITLE_CHANGED",
        TrackModelMapper.from(subtitleTrack)
    )
}
