/*
 * Converts a domain History into its Room row, copying id, both progress values and watchedDate.
 * Named arguments keep percent and seconds from being swapped, even though the constructor lists
 * them in the other order.
 */
package br.com.alsavel.android.vsp.data.db.history

import br.com.alsavel.android.vsp.domain.ux.History

class HistoryRoomMapper {

    companion object {

        fun from(history: History): HistoryRoom {
            return HistoryRoom(
                    id = history.id,
                    progressInSeconds = history.progressInSeconds,
                    progressInPercent = history.progressInPercent,
                    watchedDate = history.watchedDate)
        }
    }
}
