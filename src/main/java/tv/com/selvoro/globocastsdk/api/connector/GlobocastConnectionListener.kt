/*
 * Callbacks an app adds to GlobocastConnector, which passes each cast session start, failure and
 * end from Sdk on to them.
 */
package tv.com.selvoro.globocastsdk.api.connector

import tv.com.selvoro.globocastsdk.api.models.GlobocastError
import tv.com.selvoro.globocastsdk.api.models.PlaybackInfo
import tv.com.selvoro.globocastsdk.core.deviceService.Device

interface GlobocastConnectionListener {
    fun onGlobocastConnect(device: Device)
    fun onGlobocastDisconnect(lastPlaybackInfo: PlaybackInfo?)
    fun onGlobocastConnectionFailed(error: GlobocastError)
}
