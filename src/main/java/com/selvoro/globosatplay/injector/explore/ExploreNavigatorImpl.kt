/*
 * Turns explore-screen choices into navigation from the main activity. Most methods first record
 * analytics flow dimensions (area, optional offer, destination) on the FlowDimensionSetter. They
 * then read the weak activity reference and either start a title, video or see-all activity with
 * an id extra, or call a MainActivity method. Dimensions are set before the reference is checked,
 * so they are recorded even when the activity is gone and nothing opens.
 */
package com.selvoro.globosatplay.injector.explore

import android.content.Intent

import com.selvoro.globosatplay.analytics.dimension.flow.FlowDimensionSetter
import com.selvoro.globosatplay.core.contracts.ExploreNavigator
import com.selvoro.globosatplay.injector.seallitems.SeeAllItemsActivityApp
import com.selvoro.globosatplay.injector.title.movie.MovieActivityApp
import com.selvoro.globosatplay.injector.title.program.ProgramActivityApp
import com.selvoro.globosatplay.injector.title.series.SeriesActivityApp
import com.selvoro.globosatplay.main.MainActivity
import com.selvoro.globosatplay.video.view.VideoActivity

import java.lang.ref.WeakReference

/**
 * Holds MainActivity weakly so that a navigator kept by the fragment does not pin the activity;
 * every navigation is skipped once the activity is collected.
 */
class ExploreNavigatorImpl(
    private val mainActivityRef: WeakReference<MainActivity>,
    private val flowDimensionSetter: FlowDimensionSetter
) : ExploreNavigator {

    /**
     * The only navigation here that sets no flow dimensions; it passes the offer id and title as
     * extras to the see-all screen.
     */
    override fun navigateSeeAll(offerId: String, offerTitle: String) {
        mainActivityRef.get()?.run {
            startActivity(
                Intent(this, SeeAllItemsActivityApp::class.java)
                    .apply {
                        putExtra("KEY_OFFER_ID", offerId)
                        putExtra("KEY_OFFER_TITLE", offerTitle)
                    }
            )
        }
    }

    /**
     * Movie, program and series all use area explore and destination pagina_de_titulo, and differ
     * only in target activity and extra key.
     */
    override fun navigateMovie(movieId: String) {
        flowDimensionSetter.run {
            setArea("explore")
            setDestination("pagina_de_titulo")
        }

        mainActivityRef.get()?.run {
            startActivity(
                Intent(this, MovieActivityApp::class.java)
                    .apply {
                        putExtra("TITLE_MOVIE_ID_EXTRA", movieId)
                    }
            )
        }
    }

    override fun navigateProgram(programId: String) {
        flowDimensionSetter.run {
            setArea("explore")
            setDestination("pagina_de_titulo")
        }

        mainActivityRef.get()?.run {
            startActivity(
                Intent(this, ProgramActivityApp::class.java)
                    .apply {
                        putExtra("TITLE_PROGRAM_ID_EXTRA", programId)
                    }
            )
        }
    }

    override fun navigateSeries(serieId: String) {
        flowDimensionSetter.run {
            setArea("explore")
            setDestination("pagina_de_titulo")
        }

        mainActivityRef.get()?.run {
            startActivity(
                Intent(this, SeriesActivityApp::class.java)
                    .apply {
                        putExtra("TITLE_SERIES_ID_EXTRA", serieId)
                    }
            )
        }
    }

    /**
     * Opens VideoActivity directly and marks the destination as a video page.
     */
    override fun navigateVideo(videoId: String, isMovie: Boolean) {
        flowDimensionSetter.run {
            setArea("explore")
            setDestination("pagina_de_video")
        }

        mainActivityRef.get()?.run {
            startActivity(
                Intent(this, VideoActivity::class.java)
                    .apply {
                        putExtra("VIDEO_ID_EXTRA", videoId)
                    }
            )
        }
    }

    /**
     * Channel home also tags the offer, then lets MainActivity show the channel by slug rather
     * than starting a new activity.
     */
    override fun navigateChannelHome(slug: String) {
        flowDimensionSetter.run {
            setArea("explore")
            setOffer("trilho_de_canais")
            setDestination("pagina_de_canais")
        }

        mainActivityRef.get()?.run {
            showChannel(slug)
        }
    }

    /**
     * Simulcast and EPG both tag the offer destaque_premium, and differ only in destination and in
     * the MainActivity method called.
     */
    override fun navigateSimulcastChannel(mediaId: String) {
        flowDimensionSetter.run {
            setArea("explore")
            setOffer("destaque_premium")
            setDestination("pagina_de_simulcast")
        }

        mainActivityRef.get()?.run {
            showSimulcastChannel(mediaId)
        }
    }

    override fun navigateEpg() {
        flowDimensionSetter.run {
            setArea("explore")
            setOffer("destaque_premium")
            setDestination("pagina_da_grade_de_programacao")
        }

        mainActivityRef.get()?.run {
            showEpg()
        }
    }
}
