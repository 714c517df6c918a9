/*
 * Contract for fetching one page of episodes of a program on a channel, optionally limited to a
 * season and sorted by the given order.
 */
package br.com.alsavel.android.vsp.domain.episode.show

import br.com.alsavel.android.vsp.domain.PaginationResult
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.domain.episode.Episode
import br.com.alsavel.android.vsp.domain.episode.Order
import br.com.alsavel.android.vsp.domain.program.Program

interface EpisodeRepository {
    fun getEpisodes(page: Int, program: Program, channel: Channel, season: Int?, order: Order): PaginationResult<Episode>
}
