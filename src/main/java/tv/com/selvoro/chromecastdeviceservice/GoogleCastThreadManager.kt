/*
 * Wraps the cast SDK's discovery, connection and playback services so that their command methods
 * go through the shared ThreadingManager's runOnUI. Each nested class takes its whole interface
 * from the wrapped instance through Kotlin's `by` delegation. It overrides only the command
 * methods, sending them through onMain. Members that are not overridden reach the wrapped object
 * directly on the caller's thread.
 */
package tv.com.selvoro.chromecastdeviceservice

import tv.com.selvoro.globocastsdk.api.models.Language
import tv.com.selvoro.globocastsdk.api.models.Media
import tv.com.selvoro.globocastsdk.commons.threading.ThreadingManager
import tv.com.selvoro.globocastsdk.core.deviceService.Device
import tv.com.selvoro.globocastsdk.core.deviceService.DeviceService

object GoogleCastThreadManager {
    /**
     * Only beginDiscover and stopDiscover are rerouted; other Discover members go straight to the
     * wrapped discover.
     */
    class DiscoverService(private val discover: DeviceService.Discover) : DeviceService.Discover by discover {
        override fun beginDiscover() {
            onMain { discover.beginDiscover() }
        }

        override fun stopDiscover() {
            onMain { discover.stopDiscover() }
        }
    }

    class ConnectorService(private val connector: DeviceService.Connector,
                           private val service: GoogleDeviceService) : DeviceService.Connector by connector {

        /**
         * The connector's own Boolean result is discarded; the value returned is whether the given
         * GoogleDeviceService owns the device.
         */
        override fun tryConnect(device: Device): Boolean {
            onMain { connector.tryConnect(device) }
            return service.owns(device)
        }

        /**
         * Same shape as tryConnect: the disconnect is forwarded, and ownership is what gets
         * returned.
         */
        override fun tryDisconnect(device: Device): Boolean {
            onMain { connector.tryDisconnect(device) }
            return service.owns(device)
        }
    }

    /**
     * Each override here returns Unit, so routing through onMain loses no result.
     */
    class PlaybackService(private val playback: DeviceService.Playback) : DeviceService.Playback by playback {

        override fun cast(media: Media) {
            onMain { playback.cast(media) }
        }

        override fun seek(progress: Float) {
            onMain { playback.seek(progress) }
        }

        override fun play() {
            onMain { playback.play() }
        }

        override fun pause() {
            onMain { playback.pause() }
        }

        override fun stop() {
            onMain { playback.stop() }
        }

        override fun setVolume(volume: Float) {
            onMain { playback.setVolume(volume) }
        }

        override fun setMute(mute: Boolean) {
            onMain { playback.setMute(mute) }
        }

        override fun applySeconds(seconds: Int) {
            onMain { playback.applySeconds(seconds) }
        }

        override fun selectAudioLanguage(language: Language) {
            onMain { playback.selectAudioLanguage(language) }
        }

        override fun selectSubtitleLanguage(language: Language?) {
            onMain { playback.selectSubtitleLanguage(language) }
        }

        override fun requestUpdatedVolumeInfo() {
            onMain { playback.requestUpdatedVolumeInfo() }
        }
    }

    /**
     * Reads ThreadingManager.default on every call rather than caching it, then hands the action
     * to its runOnUI.
     */
    private fun onMain(action: () -> Unit) {
        val manager: ThreadingManager = ThreadingManager.default
        manager.runOnUI { action.invoke() }
    }
}
