package com.selvoro.video.player.base

/**
 * Mime types of the sources that the player takes: a video id resolved through the playlist,
 * CDN and security APIs, an encrypted stream, and a video stored on the device.
 */
enum class PlayerMimeType(val value: String) {
    VIDEO_ID("video/id"),
    DRM("video/drm"),
    OFFLINE("video/offline")
}
