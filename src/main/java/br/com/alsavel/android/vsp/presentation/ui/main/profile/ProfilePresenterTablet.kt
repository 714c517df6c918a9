/*
 * Tablet version of the profile presenter. It shows the later, favorite and history lists inside
 * the profile screen, asking the view to show and paint the chosen section instead of navigating.
 * Once a user is loaded, the later section is opened by default. It passes the same observer
 * instances to the base class, so the base dispose in onViewDestroyed stops the observers this
 * class starts.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile

import br.com.alsavel.android.vsp.domain.analytics.screen.SendScreen
import br.com.alsavel.android.vsp.domain.authentication.change.ChangeAccount
import br.com.alsavel.android.vsp.domain.authentication.change.ChangeAccountCallback
import br.com.alsavel.android.vsp.domain.authentication.entity.Account
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccount
import br.com.alsavel.android.vsp.domain.authentication.get.GetAccountCallback
import br.com.alsavel.android.vsp.domain.authentication.login.Login
import br.com.alsavel.android.vsp.domain.authentication.login.LoginCallback
import br.com.alsavel.android.vsp.domain.authentication.logout.Logout
import br.com.alsavel.android.vsp.domain.ux.observe.count.favorite.ObserveFavoriteCount
import br.com.alsavel.android.vsp.domain.ux.observe.count.favorite.ObserveFavoriteCountCallback
import br.com.alsavel.android.vsp.domain.ux.observe.count.history.ObserveHistoryCount
import br.com.alsavel.android.vsp.domain.ux.observe.count.history.ObserveHistoryCountCallback
import br.com.alsavel.android.vsp.domain.ux.observe.count.later.ObserveLaterCount
import br.com.alsavel.android.vsp.domain.ux.observe.count.later.ObserveLaterCountCallback
import br.com.alsavel.android.vsp.presentation.Navigator

class ProfilePresenterTablet(
    view: ProfileView,
    getAccount: GetAccount,
    navigator: Navigator,
    logout: Logout,
    change: ChangeAccount,
    login: Login,
    private val observeLaterCount: ObserveLaterCount,
    private val observeFavoriteCount: ObserveFavoriteCount,
    private val observeHistoryCount: ObserveHistoryCount,
    sendScreen: SendScreen
) : ProfilePresenter(view, getAccount, navigator, logout, change, login, observeLaterCount,
    observeFavoriteCount, observeHistoryCount, sendScreen),
    GetAccountCallback,
    ChangeAccountCallback,
    LoginCallback,
    ObserveFavoriteCountCallback,
    ObserveHistoryCountCallback,
    ObserveLaterCountCallback {

    /**
     * Copies the base branch instead of calling super so it can add the default section, so any
     * change to the base onNewUser must be repeated here.
     */
    override fun onNewUser(account: Account?) {

        if (account == null) {

            viewRef.get()?.showLogin()

        } else {

            viewRef.get()?.updateUser(ProfileViewModelMapper.from(account))
            observeFavoriteCount.with(this).execute()
            observeHistoryCount.with(this).execute()
            observeLaterCount.with(this).execute()
            // The later section is shown and painted by default as soon as a user is present.
            viewRef.get()?.showLater()
            viewRef.get()?.paintLater()
        }
    }

    /**
     * Replaces base navigation, so the navigator is not used for these three clicks on tablet.
     */
    override fun onClickLater() {
        viewRef.get()?.showLater()
        viewRef.get()?.paintLater()
    }

    override fun onClickFavorite() {
        viewRef.get()?.showFavorite()
        viewRef.get()?.paintFavorite()
    }

    override fun onClickHistory() {
        viewRef.get()?.showHistory()
        viewRef.get()?.paintHistory()
    }

    override fun onClickLogout() {
        // The shown sections are cleared first; super then runs logout and shows the login prompt.
        viewRef.get()?.removeUX()
        super.onClickLogout()
    }
}
