/*
 * Immutable value for one piece of page content: a required headline plus optional access, kind,
 * progress, duration, image and parent-title fields.
 */
package com.selvoro.globosatplay.page_entity

import com.selvoro.globosatplay.titleentity.TitleType
import com.selvoro.globosatplay.videoentity.AvailableFor
import com.selvoro.globosatplay.videoentity.Kind

/**
 * Only headline must be supplied; availableFor, kind and watchedProgress have non-null defaults,
 * and every other field defaults to null.
 */
data class ContentItem(
    val availableFor: AvailableFor? = AvailableFor.ANONYMOUS,
    val headline: String,
    val kind: Kind? = Kind.UNKNONW,
    val watchedProgress: Int? = 0,
    val duration: Int? = null,
    val formattedDuration: String? = null,
    val thumb: String? = null,
    val liveThumbnail: String? = null,
    val titleId: String? = null,
    val titleHeadline: String? = null,
    val titleType: TitleType? = null
)
