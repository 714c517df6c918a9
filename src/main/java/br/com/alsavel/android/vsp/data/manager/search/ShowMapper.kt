/*
 * Builds a Show from a search model by the same rules as MovieMapper: a null card URL becomes "",
 * a null id or channel id 0.
 */
package br.com.alsavel.android.vsp.data.manager.search

import br.com.alsavel.android.vsp.data.api.search.ShowModel
import br.com.alsavel.android.vsp.domain.search.Show

internal object ShowMapper {
    fun from(show: ShowModel): Show {
        return Show(
            _cardURL = show.cardURL.orEmpty(),
            _id = show.id?.toInt() ?: 0,
            _channelId = show.channelID?.toInt() ?: 0
        )
    }
}
