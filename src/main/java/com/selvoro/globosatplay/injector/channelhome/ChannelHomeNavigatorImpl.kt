/*
 * Turns channel-home actions into screen changes. Every method except navigateSeeAll first records
 * analytics flow dimensions, with area home_de_canal and a destination, then acts through the
 * weakly held fragment. Title and video pages open as new activities via intents carrying the id.
 * The programme grid replaces the channel-home layout in place, while simulcast and the channel
 * list are handed to MainActivity.
 */
package com.selvoro.globosatplay.injector.channelhome

import android.content.Intent
import com.selvoro.globosatplay.R
import com.selvoro.globosatplay.analytics.dimension.flow.FlowDimensionSetter
import com.selvoro.globosatplay.channelhome.view.ChannelHomeFragment
import com.selvoro.globosatplay.core.contracts.ChannelHomeNavigator
import com.selvoro.globosatplay.injector.epg.EpgFragmentApp
import com.selvoro.globosatplay.injector.seallitems.SeeAllItemsActivityApp
import com.selvoro.globosatplay.injector.title.movie.MovieActivityApp
import com.selvoro.globosatplay.injector.title.program.ProgramActivityApp
import com.selvoro.globosatplay.injector.title.series.SeriesActivityApp
import com.selvoro.globosatplay.main.MainActivity
import com.selvoro.globosatplay.video.view.VideoActivity
import java.lang.ref.WeakReference

/**
 * The weak reference lets the fragment be collected. The intent-based methods then skip navigation
 * instead of holding it alive.
 */
class ChannelHomeNavigatorImpl(private val fragmentRef: WeakReference<ChannelHomeFragment>,
                               private val flowDimensionSetter: FlowDimensionSetter) : ChannelHomeNavigator {
    override fun navigateSeeAll(offerId: String, offerTitle: String) {
        fragmentRef.get()?.run {
            val intent = Intent(requireContext(), SeeAllItemsActivityApp::class.java).apply {
                // Extra keys are plain strings that must match exactly what each target activity
                // reads.
                putExtra("KEY_OFFER_ID", offerId)
                putExtra("KEY_OFFER_TITLE", offerTitle)
            }
            startActivity(intent)
        }
    }

    override fun showMovie(movieId: String) {
        // Dimensions are set before the fragment null check, so they are recorded even when no
        // screen ends up opening.
        flowDimensionSetter.apply {
            setArea("home_de_canal")
            setDestination("pagina_de_titulo")
        }

        fragmentRef.get()?.run {
            val intent = Intent(requireContext(), MovieActivityApp::class.java).apply {
                putExtra("TITLE_MOVIE_ID_EXTRA", movieId)
            }
            startActivity(intent)
        }
    }

    override fun showSerie(serieId: String) {
        flowDimensionSetter.apply {
            setArea("home_de_canal")
            setDestination("pagina_de_titulo")
        }

        fragmentRef.get()?.run {
            val intent = Intent(requireContext(), SeriesActivityApp::class.java).apply {
                putExtra("TITLE_SERIES_ID_EXTRA", serieId)
            }
            startActivity(intent)
        }
    }

    override fun showProgram(programId: String) {
        flowDimensionSetter.apply {
            setArea("home_de_canal")
            setDestination("pagina_de_titulo")
        }

        fragmentRef.get()?.run {
            val intent = Intent(requireContext(), ProgramActivityApp::class.java).apply {
                putExtra("TITLE_PROGRAM_ID_EXTRA", programId)
            }
            startActivity(intent)
        }
    }

    /**
     * Goes to VideoActivity with only the video id; isMovie is not read here.
     */
    override fun navigateVideo(videoId: String, isMovie: Boolean) {
        flowDimensionSetter.apply {
            setArea("home_de_canal")
            setDestination("pagina_de_video")
        }

        fragmentRef.get()?.run {
            val intent = Intent(requireContext(), VideoActivity::class.java).apply {
                putExtra("VIDEO_ID_EXTRA", videoId)
            }
            startActivity(intent)
        }
    }

    /**
     * Shows the grid inside the current screen instead of starting a new activity.
     */
    override fun navigateEpg() {
        flowDimensionSetter.apply {
            setArea("home_de_canal")
            // Only the grid and simulcast paths also set an offer dimension.
            setOffer("destaque_premium")
            setDestination("pagina_da_grade_de_programacao")
        }

        // A non-null fragment may still be detached, in which case requireActivity throws.
        fragmentRef.get()?.run {
            requireActivity().run {
                // Replaces whatever occupies channelHomeConstraintLayout with a fresh
                // EpgFragmentApp tagged EPG_FRAGMENT_TAG. The back stack entry lets Back restore
                // the previous content, and commitAllowingStateLoss lets the commit run even after
                // state has been saved.
                supportFragmentManager.beginTransaction().setCustomAnimations(
                    android.R.animator.fade_in,
                    android.R.animator.fade_out
                ).replace(
                    R.id.channelHomeConstraintLayout,
                    EpgFragmentApp(),
                    "EPG_FRAGMENT_TAG"
                ).addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Requires the fragment to still be reachable and hosted by MainActivity. Otherwise the
     * non-null cast throws rather than skipping, unlike the intent methods above.
     */
    override fun navigateSimulcastChannel(mediaId: String) {
        flowDimensionSetter.apply {
            setArea("home_de_canal")
            setOffer("destaque_premium")
            setDestination("pagina_de_simulcast")
        }

        (fragmentRef.get()?.activity as MainActivity).showSimulcastChannel(mediaId)
    }

    /**
     * Has the same host precondition as navigateSimulcastChannel.
     */
    override fun navigateChannelList() {
        flowDimensionSetter.apply {
            setArea("home_de_canal")
            setDestination("pagina_de_canais")
        }

        (fragmentRef.get()?.activity as MainActivity).showChannelList()
    }
}
