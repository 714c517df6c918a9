/*
 * Checks that choices made in the settings modal reach the active playback and come back as
 * selection events. A Core is built with only the modal, the settings button and a playback entry
 * that matches the "with-tracks" source, and its view is shown in a Robolectric activity. The test
 * opens the modal with the button. The choose helper then opens one entry's detail and taps an
 * option, settling the main looper before and after each click so queued and delayed work runs.
 * Loader registrations outlive a test, so stop clears them afterwards.
 */
package com.selvoro.video.player.plugin.control.modal

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.control.SettingButtonPlugin
import io.meltaria.player.Player
import io.meltaria.player.base.Event
import io.meltaria.player.base.EventData
import io.meltaria.player.base.Options
import io.meltaria.player.components.Core
import io.meltaria.player.components.Playback
import io.meltaria.player.components.PlaybackEntry
import io.meltaria.player.components.SubtitleLanguage
import io.meltaria.player.plugin.Loader
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ModalTest {

    // A stream with two audio and one subtitle language: under Robolectric the device's player
    // finds no tracks, so this playback lists them.
    private class TracksPlayback : Playback("with-tracks", name = "withTracks") {
        /**
         * Insertion order is kept, and the test's indexes rely on it: audio option 1 is expected
         * to give "en" and subtitle option 0 "pt".
         */
        override val availableAudios get() = linkedSetOf("pt", "en")
        override val availableSubtitles get() = linkedSetOf("pt", SubtitleLanguage.OFF.value)
        /**
         * Starting from "pt" makes a switch to "en" visible in the assertions.
         */
        override var selectedAudio: String? = "pt"
        /**
         * Starting from OFF makes a switch to "pt" visible in the assertions.
         */
        override var selectedSubtitle: String = SubtitleLanguage.OFF.value
        override fun pause() = true
    }

    @After
    fun stop() {
        // Loader keeps its registrations across tests, so both lists are emptied to keep this
        // test's entries out of later ones.
        Loader.clearPlugins()
        Loader.clearPlaybacks()
    }

    @Test
    fun theSettingsModalHandsTheChosenAudioAndSubtitleToThePlayback() {
        Player.initialize(RuntimeEnvironment.getApplication())
        // Starts from an empty plugin list so the core loads only the two plugins registered next.
        Loader.clearPlugins()
        Loader.register(Modal.entry)
        Loader.register(SettingButtonPlugin.entry)
        // The predicate accepts only the "with-tracks" source, which matches the Options below, so
        // this entry supplies the core's playback.
        Loader.register(PlaybackEntry("withTracks", { source, _ -> source == "with-tracks" }) { _, _, _ -> TracksPlayback() })
        val core = Core(Options(source = "with-tracks"))
        core.load()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // RecyclerView rows exist only once they are laid out, so the core's view goes into a real
        // activity before anything is clicked.
        activity.setContentView(core.render().view)
        // Events are recorded in arrival order. A missing bundle adds null, which would fail the
        // final comparison.
        val chosen = mutableListOf<String?>()
        core.on(Event.DID_SELECT_AUDIO.value) { chosen += it?.getString(EventData.SELECTED_AUDIO.value) }
        core.on(Event.DID_SELECT_SUBTITLE.value) { chosen += it?.getString(EventData.SELECTED_SUBTITLE.value) }

        // single() fails unless exactly one settings button plugin was loaded.
        core.plugins.filterIsInstance<SettingButtonPlugin>().single().view.performClick()
        // Entry 0 is audio and option 1 is "en".
        choose(core, entry = 0, option = 1)
        // Entry 1 is subtitles and option 0 is "pt".
        choose(core, entry = 1, option = 0)

        val playback = core.activePlayback!!
        assertEquals("en", playback.selectedAudio)
        assertEquals("pt", playback.selectedSubtitle)
        // The audio event comes first because the audio choice is made first.
        assertEquals(listOf("en", "pt"), chosen)
    }

    // Opens the modal's entry (0 audio, 1 subtitles) and taps one of its options.
    private fun choose(core: Core, entry: Int, option: Int) {
        // Lets the modal opened by the previous click finish laying out before its views are read.
        settle()
        val modal = core.plugins.filterIsInstance<Modal>().single().view as ViewGroup
        // getChildAt sees only laid-out rows, so the index is a position on screen.
        val entries = modal.findViewById<ViewGroup>(R.id.modal_plugins_list).getChildAt(0) as RecyclerView
        entries.getChildAt(entry).findViewById<View>(R.id.modal_plugin_item_content).performClick()
        settle()
        val details = modal.findViewById<ViewGroup>(R.id.modal_plugin_detail)
        // Reads the options from the detail container's last child. If earlier detail pages are
        // still children, the newest page is the one used.
        val options = details.getChildAt(details.childCount - 1).findViewById<RecyclerView>(R.id.modal_plugin_options)
        options.getChildAt(option).findViewById<View>(R.id.option_label).performClick()
        settle()
    }

    /**
     * Moves the paused main looper's clock ahead one second and runs every task due by then,
     * including delayed posts that a plain idle() would leave queued.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
}
