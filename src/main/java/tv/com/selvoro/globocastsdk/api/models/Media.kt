package tv.com.selvoro.globocastsdk.api.models

/**
 * A video to cast; options go to the receiver as custom data.
 */
data class Media(
    val id: String,
    val title: String,
    val description: String?,
    val thumbnailURL: String,
    val token: String? = null,
    val position: Long? = null,
    val duration: Long? = null,
    val fullyWatchedThreshold: Long? = null,
    val options: Map<String, Any?> = emptyMap()
)
