/*
 * Callbacks the profile presenters use to update the screen. Count texts arrive already formatted,
 * and only the tablet presenter calls the section, paint and removeUX methods.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile

interface ProfileView {
    fun updateUser(viewModel: ProfileViewModel)
    fun showLogin()
    fun showError()
    fun showAuthorizerLogo(authorizerLogo: String)
    fun updateLaterCount(count: String)
    fun updateFavoriteCount(count: String)
    fun updateHistoryCount(count: String)
    fun showLater()
    fun showFavorite()
    fun showHistory()
    fun paintLater()
    fun paintFavorite()
    fun paintHistory()
    fun removeUX()
}
