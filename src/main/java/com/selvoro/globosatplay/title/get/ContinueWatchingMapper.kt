/*
 * Turns the nullable continue-watching item from the series, movie or program query into one
 * ContinueWatching and returns null for null input. Series and program read their fields from the
 * nested video and may prefix the headline with the item's number. Movies read the fields from the
 * item itself, with no prefix. All three use the same percentage and headline helpers.
 */
package com.selvoro.globosatplay.title.get

import com.selvoro.globosatplay.jarvis.modules.title.get.ContinueWatchingMovieGetterQuery
import com.selvoro.globosatplay.jarvis.modules.title.get.ContinueWatchingProgramGetterQuery
import com.selvoro.globosatplay.jarvis.modules.title.get.ContinueWatchingSerieGetterQuery
import com.selvoro.globosatplay.titleentity.ContinueWatching

object ContinueWatchingMapper {

    fun fromSerie(continueWatchingTitle: ContinueWatchingSerieGetterQuery.ContinueWatching?): ContinueWatching? =
        continueWatchingTitle?.let {
            ContinueWatching(
                id = it.video().id(),
                headline = formatHeadline(continueWatchingTitle.video().headline(), number = continueWatchingTitle.number()),
                watchedProgress = getMappedWatchedProgress(continueWatchingTitle.video().watchedProgress(), continueWatchingTitle.video().duration()),
                formattedRemainingTime = continueWatchingTitle.video().formattedRemainingTime().orEmpty()
            )
        }


    fun fromMovie(continueWatchingTitle: ContinueWatchingMovieGetterQuery.ContinueWatching?): ContinueWatching? =
        continueWatchingTitle?.let {
            ContinueWatching(
                id = continueWatchingTitle.id(),
                headline = formatHeadline(continueWatchingTitle.headline()),
                watchedProgress = getMappedWatchedProgress(continueWatchingTitle.watchedProgress(), continueWatchingTitle.duration()),
                formattedRemainingTime = continueWatchingTitle.formattedRemainingTime().orEmpty()
            )
        }

    fun fromProgram(continueWatchingTitle: ContinueWatchingProgramGetterQuery.ContinueWatching?): ContinueWatching? =
        continueWatchingTitle?.let {
            ContinueWatching(
                id = it.video().id(),
                headline = formatHeadline(continueWatchingTitle.video().headline(), number = continueWatchingTitle.number()),
                watchedProgress = getMappedWatchedProgress(continueWatchingTitle.video().watchedProgress(), continueWatchingTitle.video().duration()),
                formattedRemainingTime = continueWatchingTitle.video().formattedRemainingTime().orEmpty()
            )
        }

    /**
     * Integer division truncates, so progress 45 of duration 60 gives 4500 / 60 = 75, and 59 of 60
     * gives 98. A missing progress counts as 0.
     */
    private fun getMappedWatchedProgress(watchedProgress: Int?, duration: Int?): Int {
        val safeProgress = watchedProgress ?: 0
        val safeDuration = duration ?: 0

        return if (safeDuration > 0) {
            (safeProgress * 100 / safeDuration)
        } else {
            // A missing or zero duration gives 0 rather than dividing by zero.
            0
        }
    }

    /**
     * Number 3 with headline "Pilot" gives "3. Pilot", and a null number returns the headline
     * unchanged.
     */
    private fun formatHeadline(headline: String, number: Int? = null): String =
        number?.let {
            "$number. $headline"
        } ?: headline
}
