/*
 * Carries one video's playback and display details, plus the id, headline and type of the title it
 * belongs to, as an OfferResource subtype.
 */
package com.selvoro.globosatplay.offer_entity

import com.selvoro.globosatplay.titleentity.TitleType
import com.selvoro.globosatplay.videoentity.AvailableFor
import com.selvoro.globosatplay.videoentity.Kind

/**
 * componentType alone is a var defaulting to null, so it can be assigned after construction, and
 * it still takes part in the data class equals and hashCode.
 */
data class OfferVideoResource(
    val id: String,
    val availableFor: AvailableFor,
    val headline: String,
    val kind: Kind,
    val watchedProgress: Int,
    val duration: Int,
    val exhibitedAt: String,
    val formattedDuration: String,
    val thumb: String,
    val titleId: String,
    val titleHeadline: String,
    val titleType: TitleType,
    var componentType: ComponentType? = null
) : OfferResource()
