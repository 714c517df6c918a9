/*
 * Translates the API's rating text into a ContentRating, returning null for any value it does not
 * match.
 */
package br.com.alsavel.android.vsp.data.api.metadata.mapper

import br.com.alsavel.android.vsp.domain.media.ContentRating

internal object ContentRatingMapper {
    /**
     * Matching is exact, so "L" and "0" both give GENERAL_AUDIENCE, while "l" or " 12" give null.
     */
    fun from(contentRating: String) = when(contentRating) {
        "L", "0" -> ContentRating.GENERAL_AUDIENCE
        "10" -> ContentRating.TEN
        "12" -> ContentRating.TWELVE
        "14" -> ContentRating.FOURTEEN
        "16" -> ContentRating.SIXTEEN
        "18" -> ContentRating.EIGHTEEN
        else -> null
    }
}
