package tv.com.selvoro.globocastsdk.core.models

/**
 * The device's mute state and volume (null while the device has not told it).
 */
data class VolumeInfo(val isMuted: Boolean, val volume: Float?)
