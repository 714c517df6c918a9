/*
 * Runs a cast session from start to finish against a configured device service. The service config
 * class is chosen by a system property that is set only while configure runs. Connection and media
 * listeners write into one events list, so the assertions check both what happens and its order.
 * The steps are: show the device dialog, pick its only row, cast a media item, advance the main
 * looper ten seconds, then pause and disconnect.
 */
package tv.com.selvoro.globocastsdk.api

import android.app.AlertDialog
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.cast.StandInCastServiceConfig
import tv.com.selvoro.chromecastdeviceservice.GoogleDeviceServiceConfig
import tv.com.selvoro.globocastsdk.api.connector.GlobocastConnectionListener
import tv.com.selvoro.globocastsdk.api.models.GlobocastError
import tv.com.selvoro.globocastsdk.api.models.LanguageSettings
import tv.com.selvoro.globocastsdk.api.models.Media
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.api.playback.GlobocastMediaListener
import tv.com.selvoro.globocastsdk.core.deviceService.Device

@RunWith(RobolectricTestRunner::class)
class GlobocastTest {

    @Test
    fun castingFindsTheTvConnectsLoadsTheVideoAndReportsItsPlayback() {
        // Cleared in the finally block, so the property never outlives configure, even if
        // configure throws.
        System.setProperty("globocast.services", StandInCastServiceConfig::class.java.name)
        try {
            // as the app's Chromecast.initialize configures it
            Globocast.configure(listOf(GoogleDeviceServiceConfig("CC1AD845")), RuntimeEnvironment.getApplication())
        } finally {
            System.clearProperty("globocast.services")
        }
        // The !! fails the test if configure left no instance.
        val globocast = Globocast.getInstance()!!
        val events = mutableListOf<String>()
        val connectionListener = object : GlobocastConnectionListener {
            override fun onGlobocastConnect(device: Device) { events += "connected to ${device.name}" }
            override fun onGlobocastDisconnect(lastPlaybackInfo: PlaybackInfo?) { events += "disconnected" }
            // A "failed" entry would break both event assertions.
            override fun onGlobocastConnectionFailed(error: GlobocastError) { events += "failed" }
        }
        val mediaListener = object : GlobocastMediaListener {
            override fun onGlobocastMediaStateUpdate(state: PlaybackInfo.State) { events += "$state" }
            override fun onGlobocastEndPlayingMedia(lastPlaybackInfo: PlaybackInfo?) { events += "ended" }
            // Language changes are ignored and never enter events.
            override fun onGlobocastChangeLanguageSettings(languageSettings: LanguageSettings) {}
        }
        globocast.connector.addConnectionListener(connectionListener)
        globocast.playback.addMediaListener(mediaListener)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        globocast.view.showDeviceList(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Exactly one device must be listed, shown by its name.
        assertEquals(1, list.adapter.count)
        assertEquals("TV da sala", list.adapter.getItem(0))
        // Picking row 0 starts the connection, which completes once the looper idles.
        shadowOf(list).performItemClick(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(globocast.connector.isConnected)

        globocast.playback.cast(Media("8317284", "Jornal", "Ao vivo", "", duration = 60_000L))
        // Ten seconds of looper time pass, so the reported position is expected to be 10 within 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(globocast.playback.isCasting)
        assertEquals("8317284", globocast.playback.castingMedia?.id)
        assertEquals(10f, globocast.playback.playbackInfo!!.position!!, 1f)
        // The connect event comes first, then the state updates LOADING and PLAYING, each recorded
        // by the state's string form.
        assertEquals(listOf("connected to TV da sala", "LOADING", "PLAYING"), events)

        globocast.playback.pause()
        shadowOf(Looper.getMainLooper()).idle()
        globocast.connector.disconnect()
        shadowOf(Looper.getMainLooper()).idle()
        // drop(3) skips the events already checked. Pausing adds PAUSED, and disconnecting adds
        // IDLE before the disconnect callback.
        assertEquals(listOf("PAUSED", "IDLE", "disconnected"), events.drop(3))
    }
}
