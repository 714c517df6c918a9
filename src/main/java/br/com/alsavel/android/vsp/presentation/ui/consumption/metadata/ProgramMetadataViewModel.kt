/*
 * Display data for one program's metadata row; defaults allow empty text and no rating, but
 * sponsorADS must always be given.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.metadata

import br.com.alsavel.android.vsp.domain.advertisement.Advertisement

data class ProgramMetadataViewModel(
    val id: Int? = null,
    val title: String = "",
    val description: String = "",
    val contentRating: Int? = null,
    val contentRatingDescriptors: String = "",
    val sponsorADS: List<Advertisement>
)
