/*
 * Contract for the watch-later list: insertLater and deleteLater take an access token, their Local
 * variants take none, and it adds a bulk insert, paged API reads, count and list observers,
 * deleteAllLater and disposeAll.
 */
package br.com.alsavel.android.vsp.domain.ux

import br.com.alsavel.android.vsp.domain.ux.fetch.FetchCallback
import br.com.alsavel.android.vsp.domain.ux.observe.count.later.ObserveLaterCountCallback
import br.com.alsavel.android.vsp.domain.ux.show.later.ObserveAllLaterCallback

interface WatchLaterRepository {
    fun disposeAll()
    fun insertLater(accessToken: String, later: Later)
    fun insertLater(laters: List<Later>)
    /**
     * Pages are delivered to callback, and nothing is returned.
     */
    fun getLaterFromAPI(accessToken: String, pageSize: Int, page: Int, callback: FetchCallback<Later>)
    fun observeAllLater(callback: ObserveAllLaterCallback)
    fun insertLocalLater(later: Later)
    fun observeLaterCount(callback: ObserveLaterCountCallback)
    fun deleteLocalLater(id: Int)
    fun deleteLater(accessToken: String, id: Int)
    fun deleteAllLater()
}
