/*
 * Builds History domain objects from either the API model or the stored Room row. Only the API
 * path has nullable fields to default.
 */
package br.com.alsavel.android.vsp.data.manager.ux

import br.com.alsavel.android.vsp.data.api.ux.UXModel
import br.com.alsavel.android.vsp.data.db.history.HistoryRoom
import br.com.alsavel.android.vsp.domain.ux.History

class HistoryEntityMapper {

    companion object {
        /**
         * Each missing numeric field becomes 0, so a response carrying only id 7 maps to id 7,
         * zero percent, zero seconds and an empty date.
         */
        fun from(model: UXModel): History {

            return History(
                id = model.id ?: 0,
                progressInPercent = model.progress ?: 0,
                progressInSeconds = model.watchedSeconds ?: 0,
                watchedDate = model.watchedDate.orEmpty()
            )
        }

        /**
         * The Room row's fields are copied unchanged.
         */
        fun from(history: HistoryRoom): History {
            with(history) {
                return History(
                    id = id,
                    progressInPercent = progressInPercent,
                    progressInSeconds = progressInSeconds,
                    watchedDate = watchedDate
                )
            }
        }
    }
}
