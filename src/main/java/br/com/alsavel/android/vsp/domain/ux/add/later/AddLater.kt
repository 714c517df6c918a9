/*
 * Adds an id to the watch-later list. with(id) must come before execute, which fetches the account
 * via GetAccount with this object as the callback. On success, a Later entry stamped with the
 * current UTC time goes to the local store, then remotely with the access token. On failure
 * nothing is saved.
 */
package br.com.alsavel.android.vsp.domain.ux.add.later

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.authentication.AuthenticationRequiredException
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.domain.ux.Later
import br.com.alsavel.android.vsp.domain.ux.WatchLaterRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class AddLater(
    private val watchLaterRepository: WatchLaterRepository,
    private val getAccount: GetAccount
) : UseCase<Unit>(), GetAccountCallback {

    private var id: Int = 0

    @Throws(AuthenticationRequiredException::class)
    override fun execute() {
        getAccount.with(this).execute()
    }

    fun with(id: Int): AddLater {
        this.id = id
        return this
    }

    override fun onGetAccountSuccess(account: Account) {
        insertLater(account)
    }

    override fun onGetAccountFailure() {
        //TODO feedback on failure
    }

    /**
     * Builds the entry from the id last passed to with, so it yields 0 if with was never called.
     */
    fun insertLater(account: Account) {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance()
        val dateUTC = formatter.format(calendar.time)
        val later = Later(id, dateUTC)
        watchLaterRepository.insertLocalLater(later)
        watchLaterRepository.insertLater(account.accessToken, later)
    }
}
