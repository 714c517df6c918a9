/*
 * Declares moves to series, movie or program by slug, or to a video by id.
 */
package com.selvoro.globosatplay.core.contracts

interface SeeAllTitlesNavigator {
    fun goToSeries(slug: String)
    fun goToMovie(slug: String)
    fun goToProgram(slug: String)
    fun goToVideo(videoId: String)
}
