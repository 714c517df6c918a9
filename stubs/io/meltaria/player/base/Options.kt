// Stand-in for the player core's options (io.meltaria.player, outside code that no registry
// serves), written from its callers: the source, its mime type and a map of named options.
package io.meltaria.player.base

class Options(
    var source: String? = null,
    var mimeType: String? = null,
    val options: HashMap<String, Any> = HashMap()
) : MutableMap<String, Any> by options

enum class MeltariaOption(val value: String) {
    START_AT("startAt"),
    LOOP("loop"),
    DRM_LICENSE_URL("drmLicenseUrl"),
    MIN_DVR_SIZE("minDvrSize"),
    HANDLE_AUDIO_FOCUS("handleAudioFocus"),
    DEFAULT_AUDIO("defaultAudio"),
    DEFAULT_SUBTITLE("defaultSubtitle"),
    SELECTED_MEDIA_OPTIONS("selectedMediaOptions"),
    MEDIA_CONTROL_PLUGINS("mediaControlPlugins"),
    CHROMELESS("chromeless")
}
