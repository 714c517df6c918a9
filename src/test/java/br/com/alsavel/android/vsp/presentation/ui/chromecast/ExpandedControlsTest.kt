/*
 * Tests ExpandedControlsActivity against ConnectedCast. castTheFilmWithItsTracks connects a
 * session playing a film with two audio tracks and two subtitles, with ids 1 and 4 active. It then
 * runs SaveReceiverTracks so the app registers on the namespace, and reports both track lists on
 * that namespace. Each test then opens the tracks sheet. Picking a track while the session is up
 * sends one AUDIO_CHANGED message to the TV. Once the TV has ended the session, the pick is only
 * saved in TrackSharedPreferences. waitUntil and idle advance the main looper 100 ms per round so
 * background results get posted.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.data.manager.cast.tracks.TrackSharedPreferences
import br.com.alsavel.android.vsp.domain.cast.tracks.SaveReceiverTracks
import br.com.alsavel.android.vsp.presentation.OutsideServices
import br.com.alsavel.android.vsp.presentation.factory.data.api.cast.ReceiverManagerFactory
import br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.ExpandedControlsActivity
import br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks.TracksBottomSheetDialogFragment
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Each shadowed class's package is listed under instrumentedPackages, without which its shadow
 * would not apply.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [OutsideServices.PlayServices::class, OutsideServices.NoAdServer::class, ConnectedCast.ShadowCastContext::class,
        ConnectedCast.ShadowSessionManager::class, ConnectedCast.ShadowSession::class,
        ConnectedCast.ShadowCastSession::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.android.gms.ads",
        "com.google.android.gms.cast.framework"]
)
class ExpandedControlsTest {

    /**
     * The namespace reportTracks delivers on; it must be the one the app registers, or
     * reportTracks throws NullPointerException.
     */
    private val namespace = "urn:x-cast:wm.player"

    @Test
    fun theExpandedControlsListTheSessionsTracksAndSendTheChosenOneToTheTv() {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.putString(MediaMetadata.KEY_TITLE, "Filme Três")
        castTheFilmWithItsTracks(metadata)

        val controls = Robolectric.buildActivity(ExpandedControlsActivity::class.java).setup().get()
        idle()
        assertFalse(controls.isFinishing)
        assertEquals("Filme Três", controls.supportActionBar?.title)
        val view = openTracks(controls)
        val choices = listOf(R.id.audio1, R.id.audio2, R.id.subtitle1, R.id.subtitle2)
            .map { view.findViewById<RadioButton>(it) }
        assertEquals(listOf("Dublado", "Original", "Ligada", "Desligada"), choices.map { it.text.toString() })
        // The checked flags follow the active ids 1 and 4 given to connect: the first audio choice
        // and the second subtitle choice.
        assertEquals(listOf(true, false, false, true), choices.map { it.isChecked })

        // The second audio choice is track id 2, the id the request below must carry.
        choices[1].performClick()
        waitUntil { ConnectedCast.received.isNotEmpty() }
        // single() also checks that exactly one message was sent.
        val request = JSONObject(ConnectedCast.received.single())
        assertEquals("AUDIO_CHANGED", request.getString("action"))
        assertEquals(2, request.getJSONObject("payload").getInt("id"))
    }

    @Test
    fun aTrackChosenAfterTheTvEndedTheSessionIsKeptAndNothingIsSent() {
        castTheFilmWithItsTracks(MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE))
        val controls = Robolectric.buildActivity(ExpandedControlsActivity::class.java).setup().get()
        val original = openTracks(controls).findViewById<RadioButton>(R.id.audio2)

        // The TV ends the session while the choices are open.
        ConnectedCast.disconnect()
        original.performClick()
        // Waits until the saved audio selection is id 2, then idles so any send the click caused
        // would have run before checking that none was recorded.
        waitUntil { TrackSharedPreferences.getInstance().audioTracks.single { it.isSelected }.id == 2 }
        idle()
        assertTrue(ConnectedCast.received.isEmpty())
    }

    /** A film with two audio tracks and two subtitles on the TV, which the player listens to. */
    private fun castTheFilmWithItsTracks(metadata: MediaMetadata) {
        // Ids 1 and 2 are audio, 3 and 4 subtitles; reportTracks lists them by these types.
        val media = MediaInfo.Builder("https://video.example/filme-tres.m3u8")
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/x-mpegurl")
            .setMetadata(metadata)
            .setMediaTracks(listOf(
                MediaTrack.Builder(1, MediaTrack.TYPE_AUDIO).setLanguage("por").build(),
                MediaTrack.Builder(2, MediaTrack.TYPE_AUDIO).setLanguage("eng").build(),
                MediaTrack.Builder(3, MediaTrack.TYPE_TEXT).setSubtype(MediaTrack.SUBTYPE_SUBTITLES).setLanguage("por").build(),
                MediaTrack.Builder(4, MediaTrack.TYPE_TEXT).setSubtype(MediaTrack.SUBTYPE_SUBTITLES).setLanguage("eng").build()))
            .build()
        ConnectedCast.connect(media, 1, 4)

        // Casting from the player listens to the TV's tracks, joined as CastFactory joins it.
        val player = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Must run and be idled before reportTracks, because reportTracks delivers only to a
        // callback already registered on the namespace.
        SaveReceiverTracks(ReceiverManagerFactory.make(player), TrackSharedPreferences.getInstance()).execute()
        idle()
        ConnectedCast.reportTracks(namespace, "AUDIO_AVAILABLE", MediaTrack.TYPE_AUDIO)
        ConnectedCast.reportTracks(namespace, "SUBTITLE_AVAILABLE", MediaTrack.TYPE_TEXT)
    }

    /** Taps the tracks button and gives the view of the sheet that it opens. */
    private fun openTracks(controls: ExpandedControlsActivity): View {
        // The first button slot; its click listener is attached later, hence the wait before the
        // click.
        val tracksButton = controls.getButtonImageViewAt(0)
        waitUntil { tracksButton.hasOnClickListeners() }
        tracksButton.performClick()
        // The sheet is found by its tag, and its view exists only once the fragment has been
        // created.
        waitUntil { controls.supportFragmentManager.findFragmentByTag("TrackBottomSheetDialogFragment")?.view != null }
        val sheet = controls.supportFragmentManager
            .findFragmentByTag("TrackBottomSheetDialogFragment") as TracksBottomSheetDialogFragment
        idle()
        return sheet.requireView()
    }

    /**
     * Advances the main looper clock by 100 ms, so posts delayed within that time run too.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Fails the test with "timed out" after ten seconds; otherwise idles and sleeps 20 ms between
     * checks.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }
}
