/*
 * Decides where binge playback goes after an episode. with must be called before execute, or
 * reading the lateinit episode throws; execute then uses the episode's program, season and number.
 */
package br.com.alsavel.android.vsp.domain.player.binge

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.episode.Episode

class BingeNextEpisode : UseCase<BingeNextEpisodeResult>() {
    private lateinit var episode: Episode

    fun with(episode: Episode): BingeNextEpisode {
        this.episode = episode
        return this
    }

    override fun execute(): BingeNextEpisodeResult {
        val program = episode.program ?: return BingeNextEpisodeResult.NONE
        val episodesCount = episode.episodesCount

        // Linear programs move forward: the last episode of season 2 of 3 gives SEASON_CHANGED, of
        // season 3 gives NONE, and any other gives NEXT.
        return if (program.isLinear) {
            val seasonCount = program.seasons.size
            val seasonNumber = episode.seasonNumber

            if (episode.number == episodesCount && seasonNumber != null) {
                return if (seasonNumber < seasonCount) {
                    BingeNextEpisodeResult.SEASON_CHANGED
                } else {
                    BingeNextEpisodeResult.NONE
                }
            }

            BingeNextEpisodeResult.NEXT
        } else {
            // Other programs move backward until episode 1.
            if (episode.number == 1) {
                return BingeNextEpisodeResult.NONE
            }

            BingeNextEpisodeResult.PREVIOUS
        }
    }

}
