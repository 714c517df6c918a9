/*
 * Shows the user's profile and settings screen and keeps it in step with two presenters. The
 * presenters are built when the fragment attaches, and they report back through the ProfileView
 * and SettingsView methods here. Taps, listener callbacks and lifecycle events are passed to the
 * presenters on a background thread, and presenter results are applied to the layout on the UI
 * thread, many through small action classes that hold the fragment. The signed-in and login
 * layouts are inflated from view stubs once, kept in fields, and swapped by visibility. Location
 * permission and GPS activation requests start here, and their results are handed to the callbacks
 * stored at request time.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import androidx.core.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.gps.ask.AskGPSActivationCallback
import br.com.alsavel.android.vsp.domain.gps.ask.GPSPermissionCallback
import br.com.alsavel.android.vsp.domain.gps.ask.GPSPermissionRepository
import br.com.alsavel.android.vsp.presentation.ImageLoader
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.android.utils.LocationUtils
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.profile.ProfilePresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.profile.SettingsPresenterFactory
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.errorreport.ErrorReportActivity
import br.com.alsavel.android.vsp.presentation.ui.errorreport.ErrorReportFragment
import br.com.alsavel.android.vsp.presentation.ui.main.profile.bottomsheet.ProfileBottomSheet
import br.com.alsavel.android.vsp.presentation.ui.main.profile.bottomsheet.ProfileBottomSheetListener
import br.com.alsavel.android.vsp.presentation.ui.main.profile.settings.SettingsPresenter
import br.com.alsavel.android.vsp.presentation.ui.main.profile.settings.SettingsView
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackFragment
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ux.UXTrackType
import br.com.alsavel.android.vsp.presentation.ui.playbackquality.PlaybackQualitySettingsFragment
import kotlinx.android.synthetic.main.fragment_profile.*

const private val PARENTAL_DIALOG_TAG = "PARENTAL_DIALOG_TAG"

/**
 * Implements several listener and view interfaces so that presenters, bottom sheets and boxes all
 * call back into this one object.
 */
class ProfileFragment : Fragment(), ProfileView, ProfileViewController, ProfileBottomSheetListener,
    SettingsView, GPSPermissionRepository, AuthBoxViewListener, ParentalBoxViewListener {

    /**
     * Shows the authorizer's logo over the screen; the activity that holds this fragment is it.
     */
    interface AuthorizerInfoViewListener {
        /**
         * Called by AuthorizerLogoAction only after the logo drawable has loaded; a failed load
         * never reaches it.
         */
        fun showAuthorizerInfo(drawable: Drawable)
    }

    // This version has no injector: onAttach builds them through the profile's factories.
    lateinit var presenter: ProfilePresenter
    /**
     * lateinit: onAttach assigns these before onViewCreated and any listener can use them.
     */
    lateinit var settingsPresenter: SettingsPresenter
    lateinit var dialogUtils: DialogUtils
    /**
     * Set by casting the attaching context, so the host activity must implement
     * AuthorizerInfoViewListener or onAttach throws ClassCastException.
     */
    lateinit var authorizerInfoViewListener: AuthorizerInfoViewListener

    /**
     * Kept from the latest askPermission call until the permission result arrives; stays null
     * before any request, so earlier results are ignored.
     */
    private var gpsPermissionCallback: GPSPermissionCallback? = null
    /**
     * Kept from the latest askGpsActivation call so onActivityResult can report back; a new
     * request replaces it.
     */
    private var askGPSActivationCallback: AskGPSActivationCallback? = null

    /**
     * Stays null until a view stub is inflated; a ViewStub can inflate only once, so the kept view
     * is reused on later updates.
     */
    private var profileContainer: View? = null
    private var loginContainer: View? = null

    /**
     * One instance is reattached each time masterNotificationItemViewModel is set.
     */
    private val masterChangeListener: CompoundButton.OnCheckedChangeListener = MasterChangeListener(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds both presenters with this fragment as their view, before the view exists, so
        // lifecycle calls can reach them.
        presenter = ProfilePresenterFactory().create(context, this, isTablet())
        settingsPresenter = SettingsPresenterFactory.create(this, context)
        dialogUtils = DialogUtils()
        authorizerInfoViewListener = context as AuthorizerInfoViewListener
    }

    /**
     * The !! turns the platform-typed result into the non-null return type.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_profile, container, false)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound first because the synthetic view properties resolve only once the
        // view exists; presenter work then runs off the UI thread.
        setListeners()
        runOnBackground {
            presenter.onViewCreated()
            settingsPresenter.onViewCreated()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both presenters refresh on every resume, not only on the first display.
        runOnBackground {
            presenter.onViewResumed()
            settingsPresenter.onResume()
        }
    }

    /**
     * The main screen hides and shows its tabs: showing this one again sends its screen.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the switch to visible notifies the presenter; hiding does nothing here.
        if (!hidden) runOnBackground { presenter.onViewVisible() }
    }

    override fun onPause() {
        // The presenter work is posted before super.onPause runs and may finish after it.
        runOnBackground { presenter.onViewDestroyed() }
        super.onPause()
    }

    /**
     * Each listener class holds the fragment and sends its tap to settingsPresenter on a
     * background thread.
     */
    private fun setListeners() {
        notificationActivationContainer.setOnClickListener(NotificationActivationClickListener(this))
        bandwidthContainer.setOnClickListener(BandwidthClickListener(this))
        geoFencingContainer.setOnClickListener(GeoFencingClickListener(this))
        errorReportContainer.setOnClickListener(ErrorReportClickListener(this))
        useTermsContainer.setOnClickListener(UseTermsClickListener(this))
        privacyPolicyContainer.setOnClickListener(PrivacyPolicyClickListener(this))
    }

    override fun updateUser(viewModel: ProfileViewModel) {
        runOnUI(UserUpdateAction(this, viewModel))
    }

    override fun showLogin() {
        runOnUI(ShowLoginAction(this))
    }

    override fun updateFavoriteCount(count: String) {
        runOnUI(FavoriteCountAction(this, count))
    }

    override fun updateHistoryCount(count: String) {
        runOnUI(HistoryCountAction(this, count))
    }

    override fun updateLaterCount(count: String) {
        runOnUI(LaterCountAction(this, count))
    }

    override fun showAuthorizerLogo(authorizerLogo: String) {
        runOnUI(AuthorizerLogoAction(this, authorizerLogo))
    }

    /**
     * Does nothing while picture-in-picture is active. Example: items [A, B, C] give A, a divider,
     * then B and C; [A] gives only A; an empty list leaves an empty adapter.
     */
    override fun showSettingsItems(items: List<SettingsItemViewModel>) {
        if (!isNotInPip()) return
        val adapter = SettingsAdapter()

        if (items.isNotEmpty()) {
            adapter.addItem(items.first())
        }

        if(items.size > 1) {
            adapter.addItem(SettingsDividerItemViewModel())
            adapter.addItems(items.subList(1, items.size))
        }

        settingsRecyclerView.adapter = adapter
        // The list then scrolls as part of the enclosing scroll view rather than on its own.
        settingsRecyclerView.isNestedScrollingEnabled = false
    }

    /**
     * The OK button's listener does nothing, so the dialog simply closes; context!! throws if the
     * fragment is detached.
     */
    override fun showRootWarningMessage() = runOnUI {
        dialogUtils.showOkAlert(
                context = context!!,
                message = getString(R.string.root_warning),
                okListener = RootWarningClickListener
        )
    }

    override fun showHiddenFavorites() {
        // A second call while the dialog is still showing finds it by tag and opens no duplicate.
        if(childFragmentManager.findFragmentByTag(PARENTAL_DIALOG_TAG) == null) {
            ParentalDialogFragment.newInstance().show(childFragmentManager, PARENTAL_DIALOG_TAG)
        }
    }

    override fun openUseTerms() {
        Navigator(context!!).navigateUseTerms()
    }

    override fun openPrivacyPolicy() {
        Navigator(context!!).navigatePrivacyPolicy()
    }

    override fun openParentalControl() {
        Navigator(context!!).navigateParentalControlSite()
    }

    override fun openEditProfile() {
        // Edit and switch both use ProfileBottomSheet but with different tags on the activity's
        // fragment manager; the listener sends sheet choices back to this fragment.
        ProfileBottomSheet().apply {
            setListener(this@ProfileFragment)
            show(activity!!.supportFragmentManager, "EDIT_PROFILE_FRAGMENT")
        }
    }

    override fun openDownloads() {
        DownloadsBottomSheet().apply {
            setListener(this@ProfileFragment)
            show(activity!!.supportFragmentManager, "DOWNLOADS_FRAGMENT")
        }
    }

    override fun openSwitchProfile() {
        ProfileBottomSheet().apply {
            setListener(this@ProfileFragment)
            show(activity!!.supportFragmentManager, "SWITCH_FRAGMENT")
        }
    }

    override fun openAvatarCustomization() {
        AvatarActivity.newIntent(context!!).also {
            activity!!.startActivity(it)
        }
    }

    override fun openBandWidthControl() {
        Navigator(activity!!).navigateBandwidthControl()
    }

    override fun openGeoFencingControl() {
        Navigator(activity!!).navigateAppDetails()
    }

    override fun openErrorReport() {
        activity!!.startActivity(Intent(context, ErrorReportActivity::class.java))
    }

    override fun openCloseApp() {
        // Finishes this activity and the ones below it in the task that share its affinity.
        activity!!.finishAffinity()
    }

    override var masterNotificationItemViewModel: SettingsSwitchItemViewModel? = null
        set(value) {
            // A null value throws here. Before the first assignment no listener is attached, so
            // writing the check state then does not reach the presenter.
            field = value!!
            masterNotificationSwitch.isChecked = value.enabled
            masterNotificationSwitch.setOnCheckedChangeListener(masterChangeListener)
        }

    /**
     * Null counts as not in picture-in-picture; isNotInPip is false only for true.
     */
    override var isPipActive: Boolean? = null

    /**
     * Read with !! in updateDownloadProgress, so it must be set before progress arrives outside
     * picture-in-picture.
     */
    override var isDownloadActive: Boolean? = null

    override fun setNotificationActivationContainerVisibility(visible: Boolean) {
        if (isNotInPip()) {
            notificationActivationContainer.setVisible(visible)
            // Safe call: the layout may have no divider8.
            divider8?.setVisible(visible)
        }
    }

    override var bandwidthControlSummary: String? = null
        set(value) {
            // Assigning writes straight to the summary label.
            bandwidthSummaryText.text = value
        }

    override var geoFencingSummary: String? = null
        set(value) {
            geoFencingSummaryText.text = value
        }

    override fun onChangeProfileClick() {
        runOnBackground { presenter.onClickManageAccount() }
    }

    override fun onErrorReportClick() {
        runOnBackground { settingsPresenter.onErrorReportClick() }
    }

    override fun onEditProfileClick() {
        runOnUI { openEditProfile() }
    }

    override fun onDownloadsClick() {
        runOnUI { openDownloads() }
    }

    override fun onCloseAppClick() {
        runOnUI { openCloseApp() }
    }

    override fun onClickUseTerms() {
        runOnBackground { settingsPresenter.onClickUseTerms() }
    }

    override fun onPrivacyPolicyClick() {
        runOnBackground { settingsPresenter.onClickPrivacyPolicy() }
    }

    override fun openHiddenFavorites() {
        runOnBackground { presenter.onClickFavorite() }
    }

    override fun openHiddenFavoritesParentalBox() {
        runOnUI { showHiddenFavorites() }
    }

    override fun onMasterNotificationItemEnabled() {
        runOnBackground { settingsPresenter.onMasterNotificationItemEnabled() }
    }

    override fun onMasterNotificationItemDisabled() {
        runOnBackground { settingsPresenter.onMasterNotificationItemDisabled() }
    }

    override fun onNotificationPreferenceItemClick(viewModel: SettingsItemViewModel) {
        // The view model is not used; every notification preference tap goes to the same presenter
        // call.
        runOnBackground { settingsPresenter.notificationActivationClick() }
    }

    override fun onBandwidthControlItemClick() {
        runOnBackground { settingsPresenter.onBandwidthControlItemClick() }
    }

    override fun onGeoFencingItemClick() {
        runOnBackground { settingsPresenter.onGeoFencingItemClick() }
    }

    override fun onUserPreferencesItemClick(viewModel: SettingsItemViewModel) {
        runOnBackground { settingsPresenter.onBandwidthControlItemClick() }
    }

    override fun onAccessibilityItemClick(viewModel: SettingsItemViewModel) {
        // Opens the app details screen directly, without a presenter.
        runOnUI { Navigator(context!!).navigateAppDetails() }
    }

    override fun onAvatarCustomizationClick() {
        runOnUI { openAvatarCustomization() }
    }

    override fun updateDownloadProgress(progress: Float) {
        // Skipped in picture-in-picture. The progress is truncated, not rounded: 42.7 shows as 42.
        if (isNotInPip() && isDownloadActive!!) {
            progressBar.progress = progress.toInt()
            progressBar.setVisible(true)
        }
    }

    override fun disableDownloadProgress() {
        if (isNotInPip()) {
            progressBar.setVisible(false)
        }
    }

    override fun updateProfile() {
        // Reloads the profile by running the same presenter path as a resume.
        runOnBackground { presenter.onViewResumed() }
    }

    /**
     * ProfileView: a failed login or account change.
     */
    override fun showError() = runOnUI {
        // Uses the fragment's context, which is null if the fragment has already detached.
        Toast.makeText(context, R.string.request_failure_message, Toast.LENGTH_LONG).show()
    }

    /**
     * Tablet: the user's lists and the settings' pages open in this screen's own container, and
     * the row that opened one is marked.
     */
    override fun showLater() = runOnUI { showInContainer(UXTrackFragment.newInstance(UXTrackType.LATER)) }

    override fun showFavorite() = runOnUI { showInContainer(UXTrackFragment.newInstance(UXTrackType.FAVORITE)) }

    override fun showHistory() = runOnUI { showInContainer(UXTrackFragment.newInstance(UXTrackType.HISTORY)) }

    /**
     * Each paint call marks one row selected and clears the other four.
     */
    override fun paintLater() = runOnUI { paint(R.id.laterContainer) }

    override fun paintFavorite() = runOnUI { paint(R.id.favoritesContainer) }

    override fun paintHistory() = runOnUI { paint(R.id.historyContainer) }

    /**
     * Shares removeContainerFragment with removeContainer.
     */
    override fun removeUX() = runOnUI { removeContainerFragment() }

    override fun showBandwidthControl() = runOnUI {
        // The settings page receives this screen's localized settings_local text as its argument.
        showInContainer(PlaybackQualitySettingsFragment.newInstance(getString(R.string.settings_local)))
    }

    override fun showErrorReport() = runOnUI { showInContainer(ErrorReportFragment.newInstance()) }

    override fun paintBandwidthControl() = runOnUI { paint(R.id.bandwidthContainer) }

    override fun paintErrorReport() = runOnUI { paint(R.id.errorReportContainer) }

    override fun removeContainer() = runOnUI { removeContainerFragment() }

    /**
     * SettingsView: the master switch row and, when notifications are off in the system, the row
     * that opens the system's notification settings.
     */
    override fun showNotificationControl(shouldShow: Boolean) = runOnUI { masterNotificationSwitch.setVisible(shouldShow) }

    override fun showNotificationDisabledLabel(shouldShow: Boolean) = runOnUI {
        // Goes through setNotificationActivationContainerVisibility, so it has no effect in
        // picture-in-picture.
        setNotificationActivationContainerVisibility(shouldShow)
    }

    override fun selectNotification(isChecked: Boolean) = runOnUI {
        // The assignment runs the property setter, which updates the switch and attaches the
        // change listener.
        masterNotificationItemViewModel = SettingsSwitchItemViewModel(isChecked)
    }

    override fun setVideoQualityLabel(videoQualityText: String) = runOnUI { bandwidthControlSummary = videoQualityText }

    override fun setLocationPermissionIndicatorText(text: String) = runOnUI { geoFencingSummary = text }

    override fun hideLocationPermissionIndicator() = runOnUI { geoFencingSummaryText.setVisible(false) }

    override fun setLocationIconRoot() = runOnUI { geoFencingIcon.setImageResource(R.drawable.ic_location_root) }

    override fun setLocationIconGeofence() = runOnUI {
        geoFencingIcon.setImageResource(R.drawable.ic_location_warning_white_24dp)
    }

    /**
     * GPSPermissionRepository: the permission is asked by this fragment, so its answer comes back
     * here.
     */
    override fun askPermission(callback: GPSPermissionCallback) {
        gpsPermissionCallback = callback
        // The answer arrives in onRequestPermissionsResult, which passes it to the callback stored
        // just above.
        requestPermissions(arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), LocationUtils().MY_PERMISSIONS_REQUEST_GPS)
    }

    override fun askGpsActivation(askGPSActivationCallback: AskGPSActivationCallback) {
        this.askGPSActivationCallback = askGPSActivationCallback
        // The outcome is expected in onActivityResult, which reports it to the callback stored
        // just above.
        LocationUtils().displayLocationSettingsRequest(activity!!)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every request code is passed along unfiltered, so the callback has to recognize its own
        // request.
        gpsPermissionCallback?.onPermissionRequestResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // As with permissions, any activity result is forwarded, and matching the request code is
        // left to the callback.
        askGPSActivationCallback?.onGpsActivationResult(requestCode, resultCode)
    }

    /**
     * ProfileBottomSheetListener: manage account changes the account; exit signs out.
     */
    override fun onClickManageAccount() {
        runOnBackground { presenter.onClickManageAccount() }
    }

    override fun onClickExit() {
        runOnBackground { presenter.onClickLogout() }
    }

    private fun showInContainer(fragment: Fragment) {
        // replace drops whatever the container held. commitAllowingStateLoss does not throw after
        // state is saved, but the change may be lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.profileContentContainer, fragment).commitAllowingStateLoss()
    }

    private fun removeContainerFragment() {
        // Nothing happens when the container is empty.
        childFragmentManager.findFragmentById(R.id.profileContentContainer)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    /**
     * Example: paint(R.id.historyContainer) selects the history row and deselects the other four.
     * Rows absent from the current layout are skipped by the safe calls.
     */
    private fun paint(rowId: Int) {
        listOf(R.id.laterContainer, R.id.favoritesContainer, R.id.historyContainer, R.id.bandwidthContainer,
            R.id.errorReportContainer).forEach { view?.findViewById<View?>(it)?.isSelected = it == rowId }
    }

    /**
     * True when isPipActive is null or false.
     */
    private fun isNotInPip() = isPipActive != true

    private fun View.setVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view releases its space.
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Turns the switch state into the enable or disable presenter call, run in the background.
     */
    class MasterChangeListener(private val fragment: ProfileFragment) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                runOnBackground { fragment.settingsPresenter.onMasterNotificationItemEnabled() }
            } else {
                runOnBackground { fragment.settingsPresenter.onMasterNotificationItemDisabled() }
            }
        }
    }

    /**
     * This listener and the five after it are bound in setListeners, one per settings row.
     */
    class NotificationActivationClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            runOnBackground { fragment.settingsPresenter.notificationActivationClick() }
        }
    }

    class BandwidthClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            runOnBackground { fragment.settingsPresenter.onBandwidthControlItemClick() }
        }
    }

    class GeoFencingClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            runOnBackground { fragment.settingsPresenter.onGeoFencingItemClick() }
        }
    }

    class ErrorReportClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            runOnBackground { fragment.settingsPresenter.onErrorReportClick() }
        }
    }

    class UseTermsClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            runOnBackground { fragment.settingsPresenter.onClickUseTerms() }
        }
    }

    class PrivacyPolicyClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            runOnBackground { fragment.settingsPresenter.onClickPrivacyPolicy() }
        }
    }

    /**
     * A function object handed to runOnUI; a failed logo load is ignored, so no authorizer info is
     * shown.
     */
    class AuthorizerLogoAction(
        private val fragment: ProfileFragment,
        private val authorizerLogo: String
    ) : () -> Unit {
        override fun invoke() {
            ImageLoader.load(fragment.activity!!, authorizerLogo, object : ImageLoader.ImageLoaderCallback {
                override fun onSuccess(drawable: Drawable) {
                    fragment.authorizerInfoViewListener.showAuthorizerInfo(drawable);
                }

                override fun onFailure() {
                    // no-op
                }
            })
        }

    }


    /**
     * Switches the screen to the login layout, inflating its stub on first use.
     */
    class ShowLoginAction(private val fragment: ProfileFragment) : () -> Unit {

        override fun invoke() {
            // Started before the visibility changes so the swap between the profile and login
            // layouts is animated.
            TransitionManager.beginDelayedTransition(fragment.view!!.findViewById<NestedScrollView>(R.id.nestedScrollView))

            fragment.apply {
                if (loginContainer == null) {
                    loginContainer = fragment.view!!.findViewById<ViewStub>(R.id.loginStub).inflate()
                }
                // The click listeners are set again on every call; each tap reaches the presenter
                // on a background thread.
                fragment.view!!.findViewById<Button?>(R.id.loginButton)?.setOnClickListener {
                    runOnBackground { fragment.presenter.onClickLogin() }
                }

                fragment.view!!.findViewById<ConstraintLayout?>(R.id.loginTutorialContainer)?.setOnClickListener {
                    runOnBackground { fragment.presenter.onClickLoginTutorial() }
                }

                // Safe call: if the profile layout was never inflated, there is nothing to hide.
                profileContainer?.visibility = View.GONE
                loginContainer?.visibility = View.VISIBLE
            }
        }
    }

    object RootWarningClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // no-op
        }
    }

    /**
     * Each count update also binds the row's click listener, so the row only opens its list once a
     * count has arrived.
     */
    class FavoriteCountAction(private val fragment: ProfileFragment, private val count: String) : () -> Unit {

        override fun invoke() {
            fragment.view!!.findViewById<ConstraintLayout?>(R.id.favoritesContainer)?.setOnClickListener {
                runOnBackground { fragment.presenter.onClickFavorite() }
            }
            fragment.view!!.findViewById<TextView?>(R.id.favoritesCount)?.text = count
        }
    }

    class HistoryCountAction(private val fragment: ProfileFragment, private val count: String) : () -> Unit {

        override fun invoke() {
            fragment.view!!.findViewById<ConstraintLayout?>(R.id.historyContainer)?.setOnClickListener {
                runOnBackground { fragment.presenter.onClickHistory() }
            }
            fragment.view!!.findViewById<TextView?>(R.id.historyCount)?.text = count
        }
    }

    class LaterCountAction(private val fragment: ProfileFragment, private val count: String) : () -> Unit {
        override fun invoke() {
            fragment.view!!.findViewById<ConstraintLayout?>(R.id.laterContainer)?.setOnClickListener {
                runOnBackground { fragment.presenter.onClickLater() }
            }
            fragment.view!!.findViewById<TextView?>(R.id.laterCount)?.text = count
        }
    }

    /**
     * Shows the signed-in layout, inflating its stub on first use, and fills in the avatar, name
     * and authorizer logo from the view model.
     */
    class UserUpdateAction(private val fragment: ProfileFragment, private val viewModel: ProfileViewModel) : () -> Unit {
        override fun invoke() {
            TransitionManager.beginDelayedTransition(fragment.view!!.findViewById<NestedScrollView>(R.id.nestedScrollView))

            fragment.apply {
                if (profileContainer == null) {
                    profileContainer = fragment.view!!.findViewById<ViewStub>(R.id.profileStub).inflate()
                }

                // activity!! throws if the fragment has detached before this runs on the UI
                // thread.
                val context = activity!!

                ImageLoader.loadCircular(context, viewModel.avatarURL, R.drawable.shape_circle_play,
                    fragment.view!!.findViewById(R.id.avatar))
                // Tapping the avatar opens avatar customization through the fragment.
                fragment.view!!.findViewById<ImageView>(R.id.avatar).setOnClickListener { fragment.onAvatarCustomizationClick() }
                fragment.view!!.findViewById<TextView>(R.id.name).text = viewModel.profileName
                // Passes null where the avatar load above passes a placeholder drawable.
                ImageLoader.loadFitCenter(context, viewModel.authorizerURL, null,
                        fragment.view!!.findViewById(R.id.authorizer))
                // The "more" button opens the profile sheet under its own tag; the fragment is the
                // listener, so manage account and exit come back here.
                fragment.view!!.findViewById<ImageView?>(R.id.more)?.setOnClickListener {
                    ProfileBottomSheet().apply {
                        setListener(fragment)
                        show(fragment.activity!!.supportFragmentManager, "PROFILE_FRAGMENT")
                    }
                }

                // Showing the profile hides the login layout if it was ever inflated.
                profileContainer?.visibility = View.VISIBLE
                loginContainer?.visibility = View.GONE
            }
        }
    }
}
