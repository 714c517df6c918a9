/*
 * Contract for leaving search results for a movie, series, program or video screen by id.
 */
package com.selvoro.globosatplay.search.navigator

interface SearchNavigator {
    fun navigateMovie(movieId: String)
    fun navigateSeries(seriesId: String)
    fun navigateProgram(programId: String)
    fun navigateVideo(videoId: String, isMovie: Boolean)
}
