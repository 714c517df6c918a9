package br.com.alsavel.android.vsp.data.manager.search

import br.com.alsavel.android.vsp.data.api.search.ShowModel
import br.com.alsavel.android.vsp.domain.search.Show

internal object ShowMapper {
    /**
     * A missing id or channel ID becomes 0; a missing card URL becomes empty.
     */
    fun from(show: ShowModel): Show {
        return Show(
            cardURL = show.cardURL.orEmpty(),
            id = show.id?.toInt() ?: 0,
            channelID = show.channelID?.toInt() ?: 0
        )
    }
}
