/*
 * Builds a MovieViewModel from a Movie, listing cast names one per line.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow

import br.com.alsavel.android.vsp.domain.movie.Movie
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModelMapper

class MovieViewModelMapper {

    companion object {
        private const val CAST_SEPARATOR = "\n"

        fun from(movie: Movie): MovieViewModel {
            val metadataPresentation = MetadataViewModelMapper.from(movie)
            // Null lists become empty strings; for example, actors [A, B] with null directors give
            // "A\nB" and "", and showCast comes out true.
            val actors = movie.actors?.joinToString(CAST_SEPARATOR) ?: ""
            val directors = movie.directors?.joinToString(CAST_SEPARATOR) ?: ""

            return MovieViewModel(
                metadata = metadataPresentation,
                actors = actors,
                directors = directors,
                showCast = actors.isNotBlank() or directors.isNotBlank(),
                backgroundBlurImage = movie.backgroundImage
            )
        }
    }
}
