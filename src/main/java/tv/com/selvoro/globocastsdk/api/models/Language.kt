package tv.com.selvoro.globocastsdk.api.models

/**
 * An audio or subtitle track of the media on the device; name is the track's language.
 */
data class Language(val id: Int, val name: String, val active: Boolean) {
    val language: String
        get() = name
}
