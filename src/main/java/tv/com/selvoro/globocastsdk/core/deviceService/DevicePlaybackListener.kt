/*
 * Callbacks that a DeviceService.Playback delivers to the listener given through setListener:
 * playback and volume updates, the end of a media, receiver errors and the languages the media
 * offers.
 */
package tv.com.selvoro.globocastsdk.core.deviceService

import tv.com.selvoro.globocastsdk.api.models.LanguageSettings
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.core.models.CastError
import tv.com.selvoro.globocastsdk.core.models.VolumeInfo

interface DevicePlaybackListener {
    fun onUpdatePlaybackInfo(info: PlaybackInfo?)
    fun onUpdateVolumeInfo(volumeInfo: VolumeInfo)
    fun onEndPlayingMedia(service: DeviceService.Playback)
    fun onReceivePlaybackError(error: CastError)
    fun onReceiveAvailableLanguageSettings(languageSettings: LanguageSettings)
}
