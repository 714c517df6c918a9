/*
 * Opens a title or video page from the see-all list. Each method reads the weak activity
 * reference, does nothing if it has been collected, and otherwise starts the matching activity
 * with a single extra. The extra keys match the ones ExploreNavigatorImpl uses for these
 * activities, so both entry points feed the title screens the same way. Unlike that navigator,
 * this one sets no analytics dimensions.
 */
package com.selvoro.globosatplay.injector.seallitems

import android.app.Activity
import android.content.Intent

import com.selvoro.globosatplay.core.contracts.SeeAllTitlesNavigator
import com.selvoro.globosatplay.injector.title.movie.MovieActivityApp
import com.selvoro.globosatplay.injector.title.program.ProgramActivityApp
import com.selvoro.globosatplay.injector.title.series.SeriesActivityApp
import com.selvoro.globosatplay.video.view.VideoActivity

import java.lang.ref.WeakReference

class SeeAllTitlesNavigatorImpl(private val activityRef: WeakReference<Activity>) :
    SeeAllTitlesNavigator {

    /**
     * The slug is passed under the movie id key; the program and series methods below follow the
     * same pattern.
     */
    override fun goToMovie(slug: String) {
        activityRef.get()?.run {
            startActivity(
                Intent(this, MovieActivityApp::class.java)
                    .apply {
                        putExtra("TITLE_MOVIE_ID_EXTRA", slug)
                    }
            )
        }
    }

    override fun goToProgram(slug: String) {
        activityRef.get()?.run {
            startActivity(
                Intent(this, ProgramActivityApp::class.java)
                    .apply {
                        putExtra("TITLE_PROGRAM_ID_EXTRA", slug)
                    }
            )
        }
    }

    override fun goToSeries(slug: String) {
        activityRef.get()?.run {
            startActivity(
                Intent(this, SeriesActivityApp::class.java)
                    .apply {
                        putExtra("TITLE_SERIES_ID_EXTRA", slug)
                    }
            )
        }
    }

    override fun goToVideo(videoId: String) {
        activityRef.get()?.run {
            startActivity(
                Intent(this, VideoActivity::class.java)
                    .apply {
                        putExtra("VIDEO_ID_EXTRA", videoId)
                    }
            )
        }
    }
}
