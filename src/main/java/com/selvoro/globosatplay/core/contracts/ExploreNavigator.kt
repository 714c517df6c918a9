/*
 * Declares the navigation targets of the explore contract: see-all offers, the EPG, videos,
 * programs, movies, series and simulcast channels by String id.
 */
package com.selvoro.globosatplay.core.contracts

interface ExploreNavigator {
    fun navigateSeeAll(offerId: String, offerTitle: String)
    fun navigateEpg()
    fun navigateVideo(videoId: String, isMovie: Boolean)
    fun navigateProgram(programId: String)
    fun navigateMovie(movieId: String)
    fun navigateSeries(serieId: String)
    fun navigateSimulcastChannel(mediaId: String)
    /**
     * Channel home is addressed by slug, unlike the id-based targets above.
     */
    fun navigateChannelHome(slug: String)
}
