/*
 * Turns four video descriptors into a fixed-order list of labelled CustomParameter pairs. It also
 * exposes the shared event name and the consumption-status key that the start and finish use cases
 * append to a copy of that list.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.player

import br.com.alsavel.android.vsp.domain.analytics.CustomParameter
import br.com.alsavel.android.vsp.domain.analytics.VideoType

class CustomVideoParameters(
    videoType: VideoType,
    channelName: String,
    programName: String,
    mediaName: String
) {

    /**
     * Built once at construction, in the order type, channel, program, title. videoType
     * contributes its type property, and the three strings go in unchanged.
     */
    var params = listOf<CustomParameter>(
        CustomParameter(VIDEO_TYPE, videoType.type),
        CustomParameter(CHANNEL_NAME, channelName),
        CustomParameter(PROGRAM_NAME, programName),
        CustomParameter(VIDEO_TITLE, mediaName)
    )

    companion object {
        const val EVENT_NAME = "Video"
        private const val VIDEO_TYPE = "Tipo do video"
        private const val CHANNEL_NAME = "Canal"
        private const val PROGRAM_NAME = "Programa"
        private const val VIDEO_TITLE = "Titulo do video"
        const val CONSUMPTION = "Status do consumo"
    }
}
