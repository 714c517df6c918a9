/*
 * Converts programs, movies, shows and assets into card models. Movies and shows keep their
 * channel id, programs get channel id 0, and assets keep only their image, with id and channel id
 * both 0.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card

import br.com.alsavel.android.vsp.domain.assets.Asset
import br.com.alsavel.android.vsp.domain.search.Movie
import br.com.alsavel.android.vsp.domain.search.Program
import br.com.alsavel.android.vsp.domain.search.Show

object CardViewModelMapper {

    fun from(entity: Program) = CardViewModel(
        entity.cardURL,
        entity.id,
        0
    )

    fun from(entity: Movie) = CardViewModel(
        entity.cardURL,
        entity.id,
        entity.channelId
    )

    fun from(entity: Show) = CardViewModel(
        entity.cardURL,
        entity.id,
        entity.channelId
    )

    fun from(entity: Asset) = CardViewModel(
        entity.imageURL,
        0,
        0
    )

}
