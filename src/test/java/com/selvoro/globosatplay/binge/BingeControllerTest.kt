/*
 * Checks that BingeController, given the next video that VideoGetter returns with video 7001,
 * offers that video to its view. The test class is itself the BingeView: showBinge stores the
 * offered model in offered, and the test polls that field until it is set. In each @Before, the
 * server property is set to the URL that content.start() returns, before Jarvis.init, and the
 * server is stopped after each test.
 */
package com.selvoro.globosatplay.binge

import android.os.Looper
import com.selvoro.globosatplay.binge.view.BingeView
import com.selvoro.globosatplay.binge.view.BingeViewModel
import com.selvoro.globosatplay.jarvis.Jarvis
import com.selvoro.globosatplay.jarvis.Scale
import com.selvoro.globosatplay.jarvis.apollo.Builder
import com.selvoro.globosatplay.video.VideoGetter
import com.selvoro.globosatplay.video.get.VideoService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.content.ContentStandIn

/**
 * Binge as the video screen's controller sets it up: the next video that comes with the current
 * one (content stand-in) is offered at the end, a series' as its next episode.
 */
@RunWith(RobolectricTestRunner::class)
class BingeControllerTest : BingeView {
    private val content = ContentStandIn(ContentStandIn.DEFAULT_CATALOG)
    private var offered: BingeViewModel? = null

    override fun showBinge(binge: BingeViewModel) {
        offered = binge
    }

    @Before
    fun start() {
        System.setProperty(Builder.SERVER_URL_PROPERTY, content.start())
        Jarvis.init("muu", false, Scale.XHDPI, "6.7.1")
    }

    @After
    fun stop() = content.stop()

    @Test
    fun theNextEpisodeOfASeriesIsOfferedAtTheEnd() {
        val getter = VideoGetter.Builder().setService(VideoService.Factory.make()).build()
        // getCurrentAndNext returns a pair, and only its second element, the next video, goes to
        // the controller.
        val (_, next) = runBlocking { getter.getCurrentAndNext("7001") }

        // build() returns a nullable controller, and the !! ends the test with an exception if
        // none is built.
        BingeController.Builder().setBingeView(this).setNextVideo(next).build()!!.showBinge()

        // The offer arrives asynchronously. The loop advances the main looper in 50 ms steps and
        // sleeps between them, and it fails with "nothing offered" once 20 seconds pass.
        val end = System.currentTimeMillis() + 20_000
        while (offered == null) {
            check(System.currentTimeMillis() < end) { "nothing offered" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals("7004", offered!!.videoID)
        assertEquals("2. O Segredo", offered!!.videoTitle)
    }
}
