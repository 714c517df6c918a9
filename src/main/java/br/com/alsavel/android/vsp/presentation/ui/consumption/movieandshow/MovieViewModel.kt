/*
 * Display-ready movie data: mapped metadata, newline-joined actor and director names, a flag for
 * showing the cast section, and the blurred background image.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow

import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModel

data class MovieViewModel(
    var metadata: MetadataViewModel,
    var actors: String,
    var directors: String,
    var showCast: Boolean,
    var backgroundBlurImage: String
)
