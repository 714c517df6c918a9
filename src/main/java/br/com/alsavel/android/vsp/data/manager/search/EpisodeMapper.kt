/*
 * Converts a search episode model to a domain Episode: null numbers become 0 and null text becomes
 * "".
 */
package br.com.alsavel.android.vsp.data.manager.search

import br.com.alsavel.android.vsp.data.api.search.EpisodeModel
import br.com.alsavel.android.vsp.domain.search.Episode

internal object EpisodeMapper {
    fun from(episode: EpisodeModel): Episode {
        return Episode(
            id = episode.id?.toInt() ?: 0,
            durationInMilli = episode.durationInMilli ?: 0,
            season = episode.season,
            title = episode.title.orEmpty(),
            number = episode.number ?: 0,
            thumbURL = episode.thumbURL.orEmpty(),
            programId = episode.programId ?: 0,
            programTitle = episode.program.orEmpty()
        )
    }
}
