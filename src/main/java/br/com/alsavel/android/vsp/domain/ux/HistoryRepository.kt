/*
 * Contract for watch history with the same insert, delete, paging and observe shape as favorites,
 * plus per-id access: observeHistory reports through a callback, while getHistory returns
 * synchronously and may return null.
 */
package br.com.alsavel.android.vsp.domain.ux

import br.com.alsavel.android.vsp.domain.ux.fetch.FetchCallback
import br.com.alsavel.android.vsp.domain.ux.observe.count.history.ObserveHistoryCountCallback
import br.com.alsavel.android.vsp.domain.ux.observe.single.history.ObserveHistoryCallback
import br.com.alsavel.android.vsp.domain.ux.show.history.ObserveAllHistoryCallback

interface HistoryRepository {

    fun observeHistory(id: Int, callback: ObserveHistoryCallback)

    fun observeHistoryCount(callback: ObserveHistoryCountCallback)

    fun observeAllHistory(callback: ObserveAllHistoryCallback)

    /**
     * Paged remote read that delivers History items through FetchCallback instead of returning
     * them.
     */
    fun getHistoryFromAPI(
        accessToken: String,
        pageSize: Int,
        page: Int,
        callback: FetchCallback<History>
    )

    fun getHistory(id: Int): History?

    fun insertHistory(accessToken: String, history: History)

    /**
     * Bulk insert takes no access token, unlike the single-item overload.
     */
    fun insertHistory(histories: List<History>)

    fun insertLocalHistory(history: History)

    fun deleteLocalHistory(id: Int)

    fun deleteHistory(accessToken: String, id: Int)

    fun deleteAllHistory()

    fun disposeAll()
}
