/*
 * Declares the navigation targets of a channel home: see-all offers, videos flagged as movie or
 * not, the EPG, simulcast channels, the channel list, and movie, program or series pages by id.
 */
package com.selvoro.globosatplay.core.contracts

interface ChannelHomeNavigator {
    fun navigateSeeAll(offerId: String, offerTitle: String)
    fun navigateVideo(videoId: String, isMovie: Boolean)
    fun navigateEpg()
    fun navigateSimulcastChannel(mediaId: String)
    fun navigateChannelList()
    fun showMovie(movieId: String)
    fun showProgram(programId: String)
    fun showSerie(serieId: String)
}
