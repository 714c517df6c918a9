/*
 * Callbacks an app adds to GlobocastPlayback, which passes on the device's state changes, end of
 * media and language settings.
 */
package tv.com.selvoro.globocastsdk.api.playback

import tv.com.selvoro.globocastsdk.api.models.LanguageSettings
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo

interface GlobocastMediaListener {
    fun onGlobocastMediaStateUpdate(state: PlaybackInfo.State)
    fun onGlobocastEndPlayingMedia(lastPlaybackInfo: PlaybackInfo?)
    fun onGlobocastChangeLanguageSettings(languageSettings: LanguageSettings)
}
