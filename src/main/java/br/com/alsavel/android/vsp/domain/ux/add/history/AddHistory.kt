/*
 * Saves viewing progress for an id: with stores the id, the seconds watched and the percent
 * watched, and execute requests the account through GetAccount with this object as the callback.
 * On success it builds a History stamped with the current UTC time, stores it locally, then sends
 * it with the account's access token. A failed account lookup writes nothing.
 */
package br.com.alsavel.android.vsp.domain.ux.add.history

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.domain.ux.History
import br.com.alsavel.android.vsp.domain.ux.HistoryRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class AddHistory(
    private val historyRepository: HistoryRepository,
    private val getAccount: GetAccount
) : UseCase<Unit>(), GetAccountCallback {

    private var id: Int = 0
    private var progressInSeconds: Int = 0
    private var progressInPercent: Int = 0

    override fun execute() {
        getAccount.with(this).execute()
    }

    /**
     * Returns this, so the call chains straight into execute.
     */
    fun with(id: Int, progressInSeconds: Int, progressInPercent: Int): AddHistory {
        this.id = id
        this.progressInSeconds = progressInSeconds
        this.progressInPercent = progressInPercent
        return this
    }

    override fun onGetAccountSuccess(account: Account) {
        // The default locale is handed to the formatter, so its digits follow that locale's format
        // symbols.
        val locale = Locale.getDefault()
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", locale)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance()
        val dateUTC = formatter.format(calendar.time)
        // History takes the percent before the seconds, the reverse of the order in with.
        val history = History(id, progressInPercent, progressInSeconds, dateUTC)
        historyRepository.insertLocalHistory(history)
        historyRepository.insertHistory(account.accessToken, history)
        println("Saving progress...\nID ${history.id}\nprogress ${history.progressInSeconds}\npercentage ${history.progressInPercent}")
    }

    override fun onGetAccountFailure() {
        //TODO handle failure of retrieving account
    }
}
