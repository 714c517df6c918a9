/*
 * Maps a domain Episode to a BingeViewModel, using an empty program title when the episode has no
 * program and keeping the default countdown.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.binge

import br.com.alsavel.android.vsp.domain.episode.Episode

class BingeViewModelMapper {

    companion object {

        fun from(episode: Episode) : BingeViewModel {

            return BingeViewModel(
                episodeID = episode.id,
                programTitle = episode.program?.title ?: "",
                episodeTitle = buildTitle(episode),
                thumbURL = episode.thumbImage
            )
        }

        private fun buildTitle(episode: Episode): String {
            val isLinearProgram = episode.program?.isLinear ?: false
            val seasonNo = episode.seasonNumber ?: 0
            val episodeNo = episode.number

            // Only linear programs get the prefix, and numbers below 10 are zero-padded: season 2,
            // episode 5 gives "T02E05 - title", and a missing season gives "T00".
            return if(isLinearProgram) {
                "T${if(seasonNo < 10) "0" else ""}${seasonNo}E${if(episodeNo < 10) "0" else ""}${episodeNo} - ${episode.title}"
            } else {
                episode.title
            }
        }
    }
}
