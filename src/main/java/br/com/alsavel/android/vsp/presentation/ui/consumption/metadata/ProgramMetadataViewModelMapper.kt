/*
 * Turns a domain Program and its sponsor ads into the view model bound by
 * ProgramMetadataViewHolder. Title and description pass through unchanged, and id is never set, so
 * it stays null. A content rating becomes a drawable resource id, and a missing rating stays null,
 * which hides the image. Each descriptor is capitalized by Capitalizer and all are joined with ",
 * ", so two descriptors give "A, B". An empty list gives an empty string, which hides the
 * descriptor view.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.metadata

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.advertisement.Advertisement
import br.com.alsavel.android.vsp.domain.media.ContentRating
import br.com.alsavel.android.vsp.domain.program.Program
import br.com.alsavel.android.vsp.presentation.android.utils.Capitalizer

class ProgramMetadataViewModelMapper {
    companion object {
        private const val RATING_DESCRIPTOR_SEPARATOR = ", "

        fun from(program: Program, sponsorADS: List<Advertisement>) =
                ProgramMetadataViewModel(
                    title = program.title,
                    description = program.description,
                    contentRating = program.contentRating?.let { buildContentRating(it) },
                    contentRatingDescriptors = program.contentRatingDescriptors.map { Capitalizer.capitalizeWords(it) }.joinToString(separator = RATING_DESCRIPTOR_SEPARATOR),
                    sponsorADS = sponsorADS
                )

        /**
         * Used as an expression, so this when must cover every ContentRating value; each value
         * maps to exactly one drawable.
         */
        private fun buildContentRating(contentRating: ContentRating) = when (contentRating) {
            ContentRating.GENERAL_AUDIENCE -> R.drawable.classificacao_livre
            ContentRating.TEN -> R.drawable.classificacao_10
            ContentRating.TWELVE -> R.drawable.classificacao_12
            ContentRating.FOURTEEN -> R.drawable.classificacao_14
            ContentRating.SIXTEEN -> R.drawable.classificacao_16
            ContentRating.EIGHTEEN -> R.drawable.classificacao_18
        }
    }
}
