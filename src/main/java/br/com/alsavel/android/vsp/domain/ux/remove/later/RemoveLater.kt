/*
 * Removes one item from the watch-later list. The id comes from with, and execute hands this
 * object to GetAccount as its callback. Only a successful account lookup triggers the local and
 * token-based deletions; a failed lookup leaves both untouched.
 */
package br.com.alsavel.android.vsp.domain.ux.remove.later

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.domain.ux.WatchLaterRepository

class RemoveLater(private val watchLaterRepository: WatchLaterRepository,
                    private val getAccount: GetAccount): UseCase<Unit>(), GetAccountCallback {
    /**
     * Defaults to 0 until with sets it, and it is read only in the success callback.
     */
    private var id = 0

    fun with(id: Int): RemoveLater {
        this.id = id
        return this
    }

    override fun execute() {
        getAccount.with(this).execute()
    }

    override fun onGetAccountSuccess(account: Account) {
        watchLaterRepository.deleteLocalLater(id)
        watchLaterRepository.deleteLater(account.accessToken, id)
    }

    override fun onGetAccountFailure() {
    }
}
