/*
 * Turns search-result choices into screen launches. Each method reads the fragment from a weak
 * reference, builds an explicit Intent for the target activity, puts the id in as a string extra
 * and starts it from the fragment. If the fragment has already been collected, the call does
 * nothing and no Intent is built.
 */
package com.selvoro.globosatplay.injector.search

import android.content.Intent

import com.selvoro.globosatplay.injector.title.movie.MovieActivityApp
import com.selvoro.globosatplay.injector.title.program.ProgramActivityApp
import com.selvoro.globosatplay.injector.title.series.SeriesActivityApp
import com.selvoro.globosatplay.search.navigator.SearchNavigator
import com.selvoro.globosatplay.search.view.SearchFragment
import com.selvoro.globosatplay.video.view.VideoActivity

import java.lang.ref.WeakReference

/**
 * The reference points at a SearchFragment, not an activity, and is held weakly so the navigator
 * never keeps the fragment alive.
 */
class SearchNavigatorImpl(private val activityRef: WeakReference<SearchFragment>): SearchNavigator {
    override fun navigateVideo(videoId: String, isMovie: Boolean) {
        activityRef.get()?.let {
            // The Intent takes the fragment's context because a Fragment is not itself a Context.
            val videoActivityIntent = Intent(it.context, VideoActivity::class.java)
            videoActivityIntent.putExtra("VIDEO_ID_EXTRA", videoId)
            it.startActivity(videoActivityIntent)
        }
    }

    override fun navigateMovie(movieId: String) {
        activityRef.get()?.let {
            // Movie, program and series each use their own extra key, so the receiving activity
            // has to look the id up under this exact name.
            val movieActivityIntent = Intent(it.context, MovieActivityApp::class.java)
            movieActivityIntent.putExtra("TITLE_MOVIE_ID_EXTRA", movieId)
            it.startActivity(movieActivityIntent)
        }
    }

    override fun navigateProgram(programId: String) {
        activityRef.get()?.let {
            val programActivityIntent = Intent(it.context, ProgramActivityApp::class.java)
            programActivityIntent.putExtra("TITLE_PROGRAM_ID_EXTRA", programId)
            it.startActivity(programActivityIntent)
        }
    }

    override fun navigateSeries(seriesId: String) {
        activityRef.get()?.let {
            val seriesActivityIntent = Intent(it.context, SeriesActivityApp::class.java)
            seriesActivityIntent.putExtra("TITLE_SERIES_ID_EXTRA", seriesId)
            it.startActivity(seriesActivityIntent)
        }
    }
}
