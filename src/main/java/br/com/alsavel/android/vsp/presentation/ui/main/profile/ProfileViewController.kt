/*
 * Sets the contract between the profile screen and the code that drives it. Nullable properties
 * hold row state, show and update methods render, open methods navigate, and the on-prefixed
 * handlers take row events. Handlers for rows of a shared kind get the clicked row's
 * SettingsItemViewModel.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile

/**
 * What the profile screen shows and opens, and the clicks of its settings rows.
 */
interface ProfileViewController {
    var masterNotificationItemViewModel: SettingsSwitchItemViewModel?
    var isPipActive: Boolean?
    var isDownloadActive: Boolean?
    var bandwidthControlSummary: String?
    var geoFencingSummary: String?

    fun showSettingsItems(items: List<SettingsItemViewModel>)
    fun showHiddenFavorites()
    fun setNotificationActivationContainerVisibility(visible: Boolean)
    fun updateDownloadProgress(progress: Float)
    fun disableDownloadProgress()
    fun updateProfile()

    fun openUseTerms()
    fun openPrivacyPolicy()
    fun openParentalControl()
    fun openEditProfile()
    fun openDownloads()
    fun openSwitchProfile()
    fun openAvatarCustomization()
    fun openBandWidthControl()
    fun openGeoFencingControl()
    fun openErrorReport()
    fun openCloseApp()

    fun onErrorReportClick()
    fun onClickUseTerms()
    fun onPrivacyPolicyClick()
    fun onMasterNotificationItemEnabled()
    fun onMasterNotificationItemDisabled()
    /**
     * The row's view model is passed in so one handler can serve every row of this kind.
     */
    fun onNotificationPreferenceItemClick(viewModel: SettingsItemViewModel)
    fun onBandwidthControlItemClick()
    fun onGeoFencingItemClick()
    fun onUserPreferencesItemClick(viewModel: SettingsItemViewModel)
    fun onAccessibilityItemClick(viewModel: SettingsItemViewModel)
}
