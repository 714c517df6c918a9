/*
 * Value for one highlighted page entry: a required id and ContentType, with optional linked
 * content, image URLs and a preview video.
 */
package com.selvoro.globosatplay.page_entity

import com.selvoro.globosatplay.videoentity.Video

/**
 * Every field after contentType defaults to null, so only id and type are needed.
 */
data class Highlight(
    val id: String,
    val contentType: ContentType,
    val contentId: String? = null,
    val contentItem: ContentItem? = null,
    val headlineText: String? = null,
    val headlineImage: String? = null,
    val highlightImage: String? = null,
    val logo: String? = null,
    val offerImage: String? = null,
    val previewVideoId: String? = null,
    val previewVideo: Video? = null
)
