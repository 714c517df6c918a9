/*
 * Deletes one history entry for the current account. with stores the id, then execute asks
 * GetAccount for the account, passing this object as callback; on success the entry is deleted
 * locally and through the account's access token, and on failure nothing is deleted.
 */
package br.com.alsavel.android.vsp.domain.ux.remove.history

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.domain.ux.HistoryRepository

class RemoveHistory(private val historyRepository: HistoryRepository,
                    private val getAccount: GetAccount): UseCase<Unit>(), GetAccountCallback {
    /**
     * Read only when the account arrives, so with must run before execute or id 0 is used.
     */
    private var id: Int = 0

    fun with(id: Int) : RemoveHistory {
        this.id = id
        return this
    }

    override fun execute() {
        getAccount.with(this).execute()
    }

    override fun onGetAccountSuccess(account: Account) {
        historyRepository.deleteLocalHistory(id)
        historyRepository.deleteHistory(account.accessToken, id)
    }

    override fun onGetAccountFailure() {
    }

}
