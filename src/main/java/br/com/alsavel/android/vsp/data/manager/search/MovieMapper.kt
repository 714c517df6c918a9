/*
 * Builds a domain Movie from a search model, keeping only card URL, id and channel id; a null id
 * or channel id becomes 0, a null URL "".
 */
package br.com.alsavel.android.vsp.data.manager.search

import br.com.alsavel.android.vsp.data.api.search.MovieModel
import br.com.alsavel.android.vsp.domain.search.Movie

internal object MovieMapper {
    fun from(movie: MovieModel): Movie {
        return Movie(
            cardURL = movie.cardURL.orEmpty(),
            id = movie.id?.toInt() ?: 0,
            channelId = movie.channelID?.toInt() ?: 0
        )
    }
}
