/*
 * Receives ClickFeatured's outcome: one navigate call for the resolved destination, or
 * onClickFailure with the clicked entry when no destination is found.
 */
package br.com.alsavel.android.vsp.domain.featured.click

import br.com.alsavel.android.vsp.domain.featured.Featured
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast

interface ClickFeaturedCallback {
    fun onClickFailure(featured: Featured)

    fun navigateMovie(movieID: Int, channelId: Int)
    fun navigateShow(showID: Int, channelId: Int)
    /**
     * seasonID is nullable because it is passed straight from the media's season.
     */
    fun navigateEpisode(programID: Int, seasonID: Int?, episodeID: Int)
    fun navigateLive(simulcast: Simulcast)
    fun navigateProgram(id: Int)
}
