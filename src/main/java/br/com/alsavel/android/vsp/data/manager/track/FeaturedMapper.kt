/*
 * Maps a FeaturedModel with nullable fields to Featured, using empty strings and 0 as fallbacks
 * and FeaturedKind.getKind for the kind.
 */
package br.com.alsavel.android.vsp.data.manager.track

import br.com.alsavel.android.vsp.data.api.tracks.featured.FeaturedModel
import br.com.alsavel.android.vsp.domain.featured.Featured
import br.com.alsavel.android.vsp.domain.featured.FeaturedKind

object FeaturedMapper {

    fun from(featuredModel: FeaturedModel): Featured {
        // Numeric ids arrive as strings: null or blank gives 0, otherwise toInt is used, which
        // throws NumberFormatException for text like "12a".
        return Featured(
            title = featuredModel.name ?: "",
            description = featuredModel.description ?: "",
            imageURL = featuredModel.imageURL ?: "",
            channelId = featuredModel.channelId?.let { if (it.isBlank()) 0 else it.toInt() } ?: 0,
            id = featuredModel.id?.let { if (it.isBlank()) 0 else it.toInt() } ?: 0,
            kind = featuredModel.kind?.let { FeaturedKind.getKind(it) })
    }
}
