/*
 * Runs the app's main screen, where a bottom navigation bar sends taps to the controller made by
 * MainInjection, and the controller calls back the MainView show methods. Those methods swap
 * StatelessFragment pages into R.id.content while tracking the shown page in currentFragment and
 * the previous one in lastFragment. Before each switch, the previous page saves its state and the
 * new page restores its own. showSimulcastChannel and showChannel add their page to the back
 * stack; the other show methods pop one entry and replace without adding. Lifecycle hooks restore
 * the page and tab after recreation, route media id intents to live, and hide the bar in full
 * screen.
 */
package com.selvoro.globosatplay.main

import android.app.Activity
import android.app.Dialog
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.selvoro.globosatplay.Navigator
import com.selvoro.globosatplay.R
import com.selvoro.globosatplay.account.AccountFragment
import com.selvoro.globosatplay.app_review.AppReviewManager
import com.selvoro.globosatplay.app_review.InternalController
import com.selvoro.globosatplay.channel.channellistview.ChannelListFragment
import com.selvoro.globosatplay.channelhome.view.ChannelHomeFragment
import com.selvoro.globosatplay.contact_us.view.ContactUsDialog
import com.selvoro.globosatplay.core.OnBackPressedListener
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.core.fragment.StatelessFragment
import com.selvoro.globosatplay.explore.view.ExploreFragment
import com.selvoro.globosatplay.geofencing.view.LocationPermissionRequesterFragment
import com.selvoro.globosatplay.injector.account.AccountFragmentApp
import com.selvoro.globosatplay.injector.channelhome.ChannelHomeFragmentApp
import com.selvoro.globosatplay.injector.channellist.ChannelListFragmentApp
import com.selvoro.globosatplay.injector.epg.EpgFragmentApp
import com.selvoro.globosatplay.injector.explore.ExploreFragmentApp
import com.selvoro.globosatplay.injector.search.SearchFragmentApp
import com.selvoro.globosatplay.live.view.LiveFragment
import com.selvoro.globosatplay.onboarding.manager.OnboardingManager
import com.selvoro.globosatplay.player.FullScreenBehaviorActivity
import com.selvoro.globosatplay.search.view.SearchFragment
import com.selvoro.nativesdk.LGPDBanner
import com.selvoro.playground.globoauth.GloboAuth
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : FullScreenBehaviorActivity(), MainView {

	/**
	 * Hands this activity to the three singletons on every resume, after the base class has
	 * resumed, so each holds the activity currently in front.
	 */
	override fun onResume() {
		super.onResume()
		GloboAuth.instance.setActivity(this)
		AppReviewManager.instance.setActivity(this)
		InternalController.instance.setActivity(this)
	}

	/**
	 * Built when the activity is constructed, with this activity as its view; onViewCreated is
	 * called only when onCreate skips onboarding.
	 */
	private val controller = MainInjection(this@MainActivity).make()
	// Cleared while the live tab is selected programmatically, so the listener does not trigger live again
	private var shouldTriggerBottomNavigation = true
	/**
	 * The page shown before the latest switch; its saveState runs before currentFragment is
	 * overwritten.
	 */
	private var lastFragment: StatelessFragment? = null
	/**
	 * The page last put in R.id.content by a show method; each show method's type check on it
	 * keeps a tab from being rebuilt while already shown.
	 */
	private var currentFragment: StatelessFragment? = null

	/**
	 * Returning true lets the bar check the tapped item, and false for any unknown id leaves the
	 * selection unchanged; every tab except live re-arms shouldTriggerBottomNavigation, so a later
	 * live tap reaches the controller.
	 */
	private val mOnNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
		override fun onNavigationItemSelected(item: MenuItem): Boolean {
			when (item.itemId) {
				R.id.navigation_live -> {
					// After a programmatic live selection the flag stays false, so repeated live
					// taps do nothing until another tab or a back press sets it again.
					if (shouldTriggerBottomNavigation) {
						controller.onLiveClicked()
					}
					return true
				}
				R.id.navigation_explore -> {
					controller.onExploreClicked()
					shouldTriggerBottomNavigation = true
					return true
				}
				R.id.navigation_search -> {
					controller.onSearchClicked()
					shouldTriggerBottomNavigation = true
					return true
				}
				R.id.navigation_channels_list -> {
					controller.onChannelListClicked()
					shouldTriggerBottomNavigation = true
					return true
				}
				R.id.navigation_account -> {
					controller.onAccountClicked()
					shouldTriggerBottomNavigation = true
					return true
				}
			}
			return false
		}
	}

	/**
	 * When onboarding is due, the activity navigates away without setting its layout, so methods
	 * here that look up R.id.navigation depend on the else branch having run.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val context = this
		val onboardingManager = OnboardingManager.getInstance(context)
		if (onboardingManager.shouldShowOnboarding) {
			Navigator(this).navigateToOnboarding()
		} else {
			setContentView(R.layout.activity_main)
			controller.onViewCreated()
			val navigation = findViewById<PaddingLessBottomNavigation>(R.id.navigation)
			navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

			// getIntExtra gives 0 when the extra is absent and initLive ignores ids of 0 or less,
			// so a plain launch opens no live channel from here.
			intent?.getIntExtra(MEDIA_ID_EXTRA, 0)?.let(::initLive)
			// An EPG deep link opens the EPG over the first tab.
			if (intent?.getBooleanExtra(EPG_DEEPLINK_FLAG, false) == true) showEpg()
			// Portrait lock lives in the base class; releaseOrientation clears it once the
			// controller allows.
			lockOrientationOnPortrait = true
			// The Up arrow shows only if the back stack already has entries when the activity is
			// created.
			shouldDisplayHomeUp()
		}
	}

	/**
	 * The first child of the primary navigation fragment gets the first chance at back. For a
	 * LiveFragment that returns true, the press is consumed there; otherwise the activity pops and
	 * resyncs the checked tab. In the else branch, currentFragment is re-read from the content
	 * container after the pop.
	 */
	override fun onBackPressed() {
		val currentTabFragment = supportFragmentManager.primaryNavigationFragment
		val fragments = currentTabFragment?.childFragmentManager?.fragments
		val currentTabFragmentFirstChild = if ((currentTabFragment == null) || (fragments == null)) {
			null
		} else {
			fragments[0]
		}
		if (currentTabFragmentFirstChild is LiveFragment) {
			if (currentTabFragmentFirstChild is OnBackPressedListener) {
				if (!currentTabFragmentFirstChild.onBackPressed()) {
					super.onBackPressed()
					handleBottomNavSelectedItem()
				}
			}
		} else {
			super.onBackPressed()
			currentFragment = supportFragmentManager.findFragmentById(R.id.content) as? StatelessFragment
			// Back on a fragment other than live, the next tap on live starts it normally.
			shouldTriggerBottomNavigation = currentFragment !is LiveFragment
			handleBottomNavSelectedItem()
		}
	}

	/**
	 * Pops one back stack entry asynchronously and always reports the Up event as handled.
	 */
	override fun onSupportNavigateUp(): Boolean {
		supportFragmentManager.popBackStack()
		return true
	}

	/**
	 * Live is selected with the flag off, so the listener does not start live a second time. The
	 * media id travels as a String argument, and the page is added to the back stack so back
	 * returns to the earlier page. When live is already shown nothing happens; initLive covers
	 * that case through onEpgSelected.
	 */
	override fun showSimulcastChannel(mediaId: String) {
		if (currentFragment !is LiveFragment) {
			shouldTriggerBottomNavigation = false
			findViewById<PaddingLessBottomNavigation>(R.id.navigation).setSelectedItemId(R.id.navigation_live)
			lastFragment = currentFragment
			lastFragment?.saveState(supportFragmentManager)
			currentFragment = LiveFragment()
			val bundle = Bundle()
			bundle.putString(MEDIA_ID_EXTRA, mediaId)
			(currentFragment as LiveFragment).arguments = bundle
			replaceFragmentToLastStateAddingToBackStack(currentFragment, LIVE_FRAGMENT_TAG)
		}
	}

	/**
	 * Leaves the bottom bar selection alone and replaces without a back stack entry.
	 */
	override fun showEpg() {
		if (currentFragment !is EpgFragmentApp) {
			lastFragment = currentFragment
			lastFragment?.saveState(supportFragmentManager)
			currentFragment = EpgFragmentApp()
			replaceFragmentToLastState(currentFragment, EPG_FRAGMENT_TAG)
		}
	}

	/**
	 * Wrapped in runOnUI like showChannelList, showExplore, showAccount and showSearch;
	 * showChannel, showSimulcastChannel and showEpg run directly on the calling thread. The
	 * success dialog appears only when this call actually switches to live.
	 */
	override fun showLive(showContactUsDialog: Boolean) {
		runOnUI {
			if (currentFragment !is LiveFragment) {
				shouldTriggerBottomNavigation = false
				findViewById<PaddingLessBottomNavigation>(R.id.navigation).setSelectedItemId(R.id.navigation_live)
				lastFragment = currentFragment
				lastFragment?.saveState(supportFragmentManager)
				currentFragment = LiveFragment()
				replaceFragmentToLastState(currentFragment, LIVE_FRAGMENT_TAG)
				if (showContactUsDialog) {
					ContactUsDialog(this@MainActivity).getSuccessDialog().show()
				}
			}
		}
	}

	override fun showChannelList() {
		runOnUI {
			if (currentFragment !is ChannelListFragmentApp) {
				lastFragment = currentFragment
				lastFragment?.saveState(supportFragmentManager)
				currentFragment = ChannelListFragmentApp()
				replaceFragmentToLastState(currentFragment, CHANNEL_LIST_FRAGMENT_TAG)
			}
		}
	}

	/**
	 * There is no type check here, so each call builds a new channel home page. Setting isChecked
	 * marks the channels tab without firing the selection listener, and the slug is passed under
	 * the key "KEY_CHANNEL".
	 */
	override fun showChannel(slug: String) {
		findViewById<PaddingLessBottomNavigation>(R.id.navigation).menu.findItem(R.id.navigation_channels_list).isChecked = true
		lastFragment = currentFragment
		lastFragment?.saveState(supportFragmentManager)
		currentFragment = ChannelHomeFragmentApp()
		val bundle = Bundle()
		bundle.putString("KEY_CHANNEL", slug)
		(currentFragment as ChannelHomeFragment).arguments = bundle
		replaceFragmentToLastStateAddingToBackStack(currentFragment, CHANNEL_HOME_FRAGMENT_TAG)
	}

	override fun showExplore() {
		runOnUI {
			if (currentFragment !is ExploreFragmentApp) {
				lastFragment = currentFragment
				lastFragment?.saveState(supportFragmentManager)
				currentFragment = ExploreFragmentApp()
				replaceFragmentToLastState(currentFragment, EXPLORE_FRAGMENT_TAG)
			}
		}
	}

	override fun showAccount() {
		runOnUI {
			if (currentFragment !is AccountFragment) {
				lastFragment = currentFragment
				lastFragment?.saveState(supportFragmentManager)
				currentFragment = AccountFragmentApp()
				replaceFragmentToLastState(currentFragment, ACCOUNT_FRAGMENT_TAG)
			}
		}
	}

	override fun showSearch() {
		runOnUI {
			if (currentFragment !is SearchFragmentApp) {
				lastFragment = currentFragment
				lastFragment?.saveState(supportFragmentManager)
				currentFragment = SearchFragmentApp()
				replaceFragmentToLastState(currentFragment, SEARCH_FRAGMENT_TAG)
			}
		}
	}

	/**
	 * The selected tab id saved here is read back in onRestoreInstanceState to pick the
	 * controller's restore callback.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putInt(SELECTED_MENU_ID, findViewById<PaddingLessBottomNavigation>(R.id.navigation).selectedItemId)
	}

	/**
	 * Tags are looked up in a fixed order: live, explore, account, search, then channel list. The
	 * last one found becomes currentFragment. getInt gives 0 when the key is missing, and an id
	 * matching no tab calls no restore method.
	 */
	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		var fragment = supportFragmentManager.findFragmentByTag(LIVE_FRAGMENT_TAG)
		if (fragment != null) {
			currentFragment = fragment as LiveFragment?
		}
		fragment = supportFragmentManager.findFragmentByTag(EXPLORE_FRAGMENT_TAG)
		if (fragment != null) {
			currentFragment = fragment as ExploreFragment?
		}
		fragment = supportFragmentManager.findFragmentByTag(ACCOUNT_FRAGMENT_TAG)
		if (fragment != null) {
			currentFragment = fragment as AccountFragment?
		}
		fragment = supportFragmentManager.findFragmentByTag(SEARCH_FRAGMENT_TAG)
		if (fragment != null) {
			currentFragment = fragment as SearchFragment?
		}
		fragment = supportFragmentManager.findFragmentByTag(CHANNEL_LIST_FRAGMENT_TAG)
		if (fragment != null) {
			currentFragment = fragment as ChannelListFragment?
		}
		when (savedInstanceState.getInt(SELECTED_MENU_ID)) {
			R.id.navigation_live ->
				controller.onViewRestoredOnLive()

			R.id.navigation_explore ->
				controller.onViewRestoredOnExplore()

			R.id.navigation_search ->
				controller.onViewRestoredOnSearch()

			R.id.navigation_channels_list ->
				controller.onViewRestoredOnChannelList()

			R.id.navigation_account ->
				controller.onViewRestoredOnAccount()
		}
	}

	/**
	 * Reacts only while live is shown: it forwards the event to the live page and hides the bar.
	 * enterFullScreen below always hides the bar after the base class acts.
	 */
	override fun onEnterFullScreen() {
		val fragment = currentFragment
		if (fragment is LiveFragment) {
			fragment.onActivityEnterFullScreen()
			findViewById<PaddingLessBottomNavigation>(R.id.navigation).visibility = View.GONE
		}
	}

	override fun onExitFullScreen() {
		val fragment = currentFragment
		if (fragment is LiveFragment) {
			fragment.onActivityExitFullScreen()
			findViewById<PaddingLessBottomNavigation>(R.id.navigation).visibility = View.VISIBLE
		}
	}

	override fun enterFullScreen() {
		super.enterFullScreen()
		findViewById<PaddingLessBottomNavigation>(R.id.navigation).visibility = View.GONE
	}

	override fun exitFullScreen() {
		super.exitFullScreen()
		findViewById<PaddingLessBottomNavigation>(R.id.navigation).visibility = View.VISIBLE
	}

	/**
	 * Only the GPS activation request is handled, and only a LiveFragment receives it. RESULT_OK
	 * counts as granted, and any other result code counts as denied.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == LocationPermissionRequesterFragment.GPS_ACTIVATION_REQUEST_CODE) {
			val fragment = currentFragment
			if (resultCode == Activity.RESULT_OK) {
				if (fragment is LiveFragment) {
					fragment.onClickLocationAccessGranted()
				}
			} else {
				if (fragment is LiveFragment) {
					fragment.onClickLocationAccessDenied()
				}
			}
		}
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		// The id arrives as the Int that the splash navigator puts, and gets the same check.
		intent?.getIntExtra(MEDIA_ID_EXTRA, 0)?.let(::initLive)
		// A search query reaches the page only when the search screen is current; otherwise it is
		// dropped.
		if (intent?.action == Intent.ACTION_SEARCH) {
			val query = intent?.getStringExtra(SearchManager.QUERY)
			if (currentFragment is SearchFragment) {
				query?.let { (currentFragment as SearchFragment).setSpelledQuery(it) }
			}
		}
	}

	private fun shouldDisplayHomeUp() {
		val displayHomeButton = (supportFragmentManager.backStackEntryCount > 0)
		supportActionBar?.setDisplayHomeAsUpEnabled(displayHomeButton)
	}

	/**
	 * Restores the new page's saved state and then pops the top back stack entry at once, for
	 * example a simulcast or channel home page, so the tab replaces it instead of stacking on it.
	 * commitAllowingStateLoss lets the switch run even after state has been saved, at the cost of
	 * losing it on recreation.
	 */
	private fun replaceFragmentToLastState(currentFragment: StatelessFragment?, fragmentTag: String) {
		if (currentFragment != null) {
			currentFragment.restoreState()
			supportFragmentManager.popBackStackImmediate()
			supportFragmentManager.beginTransaction()
					.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
					.replace(R.id.content, currentFragment, fragmentTag)
					.commitAllowingStateLoss()
		}
	}

	/**
	 * Same as above, but with no pop and with a new back stack entry, so back returns to the page
	 * that was replaced.
	 */
	private fun replaceFragmentToLastStateAddingToBackStack(currentFragment: StatelessFragment?, fragmentTag: String) {
		if (currentFragment != null) {
			currentFragment.restoreState()
			supportFragmentManager.beginTransaction()
					.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
					.replace(R.id.content, currentFragment, fragmentTag)
					.addToBackStack(null)
					.commitAllowingStateLoss()
		}
	}

	/**
	 * Launching on Dispatchers.Main queues the work, so when called from onCreate it runs after
	 * onCreate returns. For example, id 42 with live shown calls onEpgSelected(42); otherwise it
	 * calls showSimulcastChannel("42"). Ids of 0 or less are ignored.
	 */
	private fun initLive(mediaId: Int) {
		GlobalScope.launch(Dispatchers.Main) {
			if (mediaId > 0) {
				val currentLiveFragment = currentFragment
				if (currentLiveFragment is LiveFragment) {
					currentLiveFragment.onEpgSelected(mediaId)
				} else {
					showSimulcastChannel(mediaId.toString())
				}
			}
		}
	}

	/**
	 * Each call shows the banner container and registers its privacy policy click handler again.
	 */
	override fun showCookieBanner() {
		findViewById<View>(R.id.cookieBannerContainer)?.run {
			visibility = View.VISIBLE
			onClickPrivacyPolicy()
		}
	}

	override fun hideCookieBanner() {
		findViewById<View>(R.id.cookieBannerContainer)?.apply {
			visibility = View.GONE
		}
	}

	/**
	 * A null dialog does nothing; otherwise portrait is locked on smartphones before the dialog
	 * opens.
	 */
	override fun showWhatsNewDialog(dialog: Dialog?) {
		dialog?.let {
			lockPortraitOnSmartphone()
			it.show()
		}
	}

	/**
	 * Clears the portrait lock flag used by onCreate and frees rotation on smartphones.
	 */
	override fun releaseOrientation() {
		lockOrientationOnPortrait = false
		releaseOrientationOnSmartphone()
	}

	override fun showAppReviewDialog(dialog: Dialog?) {
		dialog?.run {
			show()
		}
	}

	private fun onClickPrivacyPolicy() {
		val container = findViewById<View>(R.id.cookieBannerContainer)
		val cookieBanner = container?.findViewById<LGPDBanner>(R.id.cookieBanner)

		// One object serves both banner listener interfaces; proceeding does nothing, and the
		// privacy terms link opens through Navigator.
		cookieBanner?.setOnClickPrivacyPolicy(object : LGPDBanner.OnClickContinue, LGPDBanner.OnClickPrivacyPolicy {
			override fun onProceed() {
			}

			override fun openPrivacyPolicyTerms() {
				Navigator(this@MainActivity).navigatePrivacyPolicy()
			}
		})
	}

	/**
	 * Picks the tab from the last fragment in the manager's list. A channel home or channel list
	 * page maps to the channels tab, and explore maps to explore. Any other page keeps the bar's
	 * current selection. Setting isChecked does not fire the selection listener.
	 */
	private fun handleBottomNavSelectedItem() {
		val bottomNavigationMenu = findViewById<PaddingLessBottomNavigation>(R.id.navigation).menu
		val lastTabNavigation = when (supportFragmentManager.fragments.lastOrNull()) {
			is ChannelHomeFragment -> bottomNavigationMenu.findItem(R.id.navigation_channels_list)
			is ChannelListFragment -> bottomNavigationMenu.findItem(R.id.navigation_channels_list)
			is ExploreFragment -> bottomNavigationMenu.findItem(R.id.navigation_explore)
			else -> bottomNavigationMenu.findItem(findViewById<PaddingLessBottomNavigation>(R.id.navigation).selectedItemId)
		}
		lastTabNavigation.isChecked = true
	}

	companion object {

		@JvmField
		val FRAGMENTS_CONTAINER = R.id.content

		const val CHANNEL_HOME_FRAGMENT_TAG = "channelHomeFragment"

		const val CHANNEL_SLUG_EXTRA = "CHANNEL_SLUG_EXTRA"

		const val EPG_DEEPLINK_FLAG = "EPG_DEEPLINK_FLAG"

		const val MEDIA_ID_EXTRA = "MEDIA_ID_EXTRA"

		const val SELECTED_MENU_ID = "SELECTED_MENU_ID"

		/**
		 * These tags name pages in the replace transactions, and all except EPG_FRAGMENT_TAG are
		 * searched in onRestoreInstanceState.
		 */
		const val LIVE_FRAGMENT_TAG = "liveFragment"
		const val EXPLORE_FRAGMENT_TAG = "exploreFragment"
		const val SEARCH_FRAGMENT_TAG = "SearchFragment"
		const val CHANNEL_LIST_FRAGMENT_TAG = "ChannelListFragment"
		const val ACCOUNT_FRAGMENT_TAG = "AccountFragment"
		const val EPG_FRAGMENT_TAG = "EPG_FRAGMENT_TAG"
	}
}
