/*
 * Turns rating text into a ContentRating. It accepts numeric ages, "L", and each enum value's own
 * toString text, so values written by storage can be read back.
 */
package com.selvoro.globosatplay.parentalcontrol.contentRating.mapper

import com.selvoro.globosatplay.parentalcontrol.contentRating.ContentRating

internal object ContentRatingMapper {

    fun from(contentRating: String): ContentRating {
        // Unmatched text falls to GENERAL_AUDIENCE rather than the nearest age; for example, "11"
        // gives GENERAL_AUDIENCE, not TEN.
        return when(contentRating) {
            "0", "L", ContentRating.GENERAL_AUDIENCE.toString() -> ContentRating.GENERAL_AUDIENCE
            "10", ContentRating.TEN.toString() -> ContentRating.TEN
            "12", ContentRating.TWELVE.toString() -> ContentRating.TWELVE
            "14", ContentRating.FOURTEEN.toString() -> ContentRating.FOURTEEN
            "16", ContentRating.SIXTEEN.toString() -> ContentRating.SIXTEEN
            "18", ContentRating.EIGHTEEN.toString() -> ContentRating.EIGHTEEN
            else -> ContentRating.GENERAL_AUDIENCE
        }
    }
}
