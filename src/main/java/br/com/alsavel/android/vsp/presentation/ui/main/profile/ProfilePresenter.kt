/*
 * Drives the profile screen by turning view lifecycle events and clicks into authentication,
 * analytics and count-watching use cases, and takes their results through the callback interfaces
 * it implements. Account results from loading, switching or logging in all end in onNewUser. With
 * no account it shows the login prompt; otherwise it fills the user header and starts the three
 * count observers, whose counts reach the view as formatted text. The screen event is set up once
 * at construction and sent on creation and whenever the view becomes visible. The observers
 * started for a user are disposed when the view is destroyed.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile

import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenFactory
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
import java.lang.ref.WeakReference

open class ProfilePresenter constructor(
    view: ProfileView,
    private val getAccount: GetAccount,
    private val navigator: Navigator,
    private val logout: Logout,
    private val change: ChangeAccount,
    private val login: Login,
    private val observeLaterCount: ObserveLaterCount,
    private val observeFavoriteCount: ObserveFavoriteCount,
    private val observeHistoryCount: ObserveHistoryCount,
    private val sendScreen: SendScreen
) : GetAccountCallback,
    ChangeAccountCallback,
    LoginCallback,
    ObserveFavoriteCountCallback,
    ObserveHistoryCountCallback,
    ObserveLaterCountCallback {

    /**
     * Held weakly so the presenter does not keep the view alive; once the view is collected, every
     * `?.` update below does nothing. It is protected so the tablet presenter can drive the same
     * view.
     */
    protected val viewRef: WeakReference<ProfileView> = WeakReference(view)

    init {
        // Sets up the screen event once so that each later execute() call sends the same screen.
        sendScreen.with(ScreenFactory.createAccount())
    }

    fun onViewCreated() {
        sendScreen.execute()
    }

    fun onViewResumed() {
        // Runs on every resume, so the account is reloaded each time the screen returns; the
        // answer arrives in onGetAccountSuccess or onGetAccountFailure.
        getAccount.with(this).execute()
    }

    fun onViewVisible() {
        sendScreen.execute()
    }

    fun onViewDestroyed() {

        // Stops the observers that onNewUser starts; without this they would keep calling back
        // into a destroyed screen.
        observeFavoriteCount.dispose()
        observeHistoryCount.dispose()
        observeLaterCount.dispose()
    }

    open fun onClickLogout() {

        // The login prompt is shown straight after logout runs, without waiting for any callback.
        logout.execute()
        viewRef.get()?.showLogin()
    }

    /**
     * Shared end point for all account results, where null means there is no signed-in user. Each
     * non-null call starts all three observers again.
     */
    open fun onNewUser(account: Account?) {

        if (account == null) {

            viewRef.get()?.showLogin()

        } else {

            viewRef.get()?.updateUser(ProfileViewModelMapper.from(account))
            observeFavoriteCount.with(this).execute()
            observeHistoryCount.with(this).execute()
            observeLaterCount.with(this).execute()
        }
    }

    fun onClickManageAccount() {

        change.with(this).execute()
    }

    fun onClickLogin() {

        login.with(this).execute()
    }

    /**
     * LoginCallback
     */
    override fun onLoginSuccess(account: Account) {

        // The authorizer logo is set only on the login path, before the shared user update.
        showUserAuthorizer(account)
        onNewUser(account)
    }

    private fun showUserAuthorizer(account: Account) {
        val authorizerLogo = account.authorizer.whiteImageUrl
        viewRef.get()?.showAuthorizerLogo(authorizerLogo)
    }

    /**
     * GetAccountCallback
     */
    override fun onGetAccountSuccess(account: Account) {
        onNewUser(account)
    }

    /**
     * ChangeAccountCallback
     */
    override fun onChangeSuccess(account: Account) {
        onNewUser(account)
    }

    /**
     * LoginCallback
     */
    override fun onLoginFailure() {
        viewRef.get()?.showError()
    }

    /**
     * GetAccountCallback
     */
    override fun onGetAccountFailure() {
        // A failed account load is treated the same as having no account, so the login prompt
        // appears instead of an error.
        onNewUser(null)
    }

    /**
     * ChangeAccountCallback
     */
    override fun onChangeFailure() {
        // A failed account switch shows an error and leaves the current user on screen.
        viewRef.get()?.showError()
    }

    /**
     * ObserveLaterCountCallback
     */
    override fun onNewLaterCount(count: Int) {
        // The mapper turns the number into text, for example 0 into "Nenhum vídeo".
        viewRef.get()?.updateLaterCount(ProfileViewModelMapper.format(count))
    }

    /**
     * ObserveHistoryCountCallback
     */
    override fun onNewHistoryCount(count: Int) {
        viewRef.get()?.updateHistoryCount(ProfileViewModelMapper.format(count))
    }


    /**
     * ObserveFavoriteCountCallback
     */
    override fun onNewFavoriteCount(count: Int) {
        viewRef.get()?.updateFavoriteCount(ProfileViewModelMapper.format(count))
    }

    /**
     * Open so the tablet presenter can show the list inside the screen instead of navigating away.
     */
    open fun onClickLater() {
        navigator.navigateLater()
    }

    open fun onClickFavorite() {
        navigator.navigateFavorite()
    }

    open fun onClickHistory() {
        navigator.navigateHistory()
    }

    fun onClickLoginTutorial() {
        navigator.navigateLoginTutorial()
    }
}
