/*
 * Logs the user out by first looking up the current account, then clearing the session and local
 * data and reporting the logout. execute passes this object to GetAccount, so the real work
 * happens in onGetAccountSuccess or onGetAccountFailure. Both paths run the same clearing and
 * analytics steps. Only the success path also disassociates notifications, because that step needs
 * the account.
 */
package br.com.alsavel.android.vsp.domain.authentication.logout

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.event.login.LoginEvent
import br.com.alsavel.android.vsp.domain.analytics.event.login.SendLoginEvent
import br.com.alsavel.android.vsp.domain.analytics.event.login.SendLoginStatusCustomEvent
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.domain.notification.remote.association.disassociateuser.DisassociateUserNotification
import br.com.alsavel.android.vsp.domain.userpreferences.clear.ClearUserPreferences
import br.com.alsavel.android.vsp.domain.ux.FavoriteRepository
import br.com.alsavel.android.vsp.domain.ux.HistoryRepository
import br.com.alsavel.android.vsp.domain.ux.WatchLaterRepository

class Logout(private val repository: LogoutRepository,
                        private val favoriteRepository: FavoriteRepository,
                        private val historyRepository: HistoryRepository,
                        private val watchLaterRepository: WatchLaterRepository,
                        private val getAccount: GetAccount,
                        private val disassociateUserNotification: DisassociateUserNotification,
                        private val clearUserPreferences: ClearUserPreferences,
                        private val sendLoginEvent: SendLoginEvent,
                        private val sendLoginStatusCustomEvent: SendLoginStatusCustomEvent) : UseCase<Unit>(),
        GetAccountCallback {

    override fun execute() { getAccount.with(this).execute() }

    override fun onGetAccountSuccess(account: Account) {
        // Runs before repository.logout, so disassociation happens before the session is cleared.
        disassociateUserNotification.with(account).execute()
        repository.logout()
        // Favorites, history and watch-later entries are wiped on every logout, whether or not the
        // account lookup succeeded.
        favoriteRepository.deleteAllFavorite()
        historyRepository.deleteAllHistory()
        watchLaterRepository.deleteAllLater()
        clearUserPreferences.execute()
        // Unlike Login, the event is sent without a first-login flag.
        sendLoginEvent.with(LoginEvent.LOGOUT).execute()
        // False marks the logged-out status, mirroring the true sent by Login.
        sendLoginStatusCustomEvent.with(false).execute()
    }

    /**
     * A failed account lookup still completes the logout; only the notification disassociation is
     * skipped, since no account is available.
     */
    override fun onGetAccountFailure() {
        repository.logout()
        favoriteRepository.deleteAllFavorite()
        historyRepository.deleteAllHistory()
        watchLaterRepository.deleteAllLater()
        clearUserPreferences.execute()
        sendLoginEvent.with(LoginEvent.LOGOUT).execute()
        sendLoginStatusCustomEvent.with(false).execute()
    }

}
