/*
 * Hosts a bottom-navigation screen that swaps three tab fragments in one container and restyles
 * the toolbar per tab, acting as the view for a presenter. Navigation taps and lifecycle events go
 * to the presenter inside runOnBackground blocks. The presenter answers through the show* and
 * updateToolbar* methods, which do their view work inside runOnUI. Each tab fragment is added once
 * under a fixed tag and then only hidden or shown; after recreation the fields are re-bound to the
 * fragment manager's instances by tag, and the saved tab id is replayed to the presenter.
 */
package br.com.alsavel.android.vsp.presentation.ui.main

import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.android.widget.AuthorizerInfoView
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.MainPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.DefaultOrientationActivity
import br.com.alsavel.android.vsp.presentation.ui.chromecast.button.CastButtonViewImpl
import br.com.alsavel.android.vsp.presentation.ui.main.epg.day.bottomsheet.EPGBottomSheetListener
import br.com.alsavel.android.vsp.presentation.ui.main.explore.ExploreFragment
import br.com.alsavel.android.vsp.presentation.ui.main.live.LiveFragment
import br.com.alsavel.android.vsp.presentation.ui.main.profile.ProfileFragment

class MainActivity : DefaultOrientationActivity(), MainView,
        BottomNavigationView.OnNavigationItemSelectedListener, EPGBottomSheetListener,
        ProfileFragment.AuthorizerInfoViewListener {

    /**
     * Built during construction, before onCreate, with this activity as its view, so it already
     * exists when the first lifecycle or navigation callback arrives.
     */
    private val presenter: MainPresenter = MainPresenterFactory.create(this)

    private lateinit var castButtonView: CastButtonViewImpl

    /**
     * Default instances, used only if the fragment manager holds no fragment under the matching
     * tag; onRestoreInstanceState swaps in the recreated ones so show/hide act on the fragments
     * actually attached.
     */
    private var liveFragment: LiveFragment = LiveFragment()

    private var exploreFragment: ExploreFragment = ExploreFragment()

    private var profileFragment: ProfileFragment = ProfileFragment()

    companion object {

        // Bundle key for the selected bottom-navigation item id, written in both
        // onSaveInstanceState overloads and read in onRestoreInstanceState.
        private const val SELECTED_MENU_ID = "SELECTED_MENU_ID"

        // Each tag is used both when a fragment is first added and when it is looked up after
        // recreation, so the two uses must stay identical.
        private const val LIVE_FRAGMENT_TAG = "LIVE_FRAGMENT_TAG"

        private const val EXPLORE_FRAGMENT_TAG = "EXPLORE_FRAGMENT_TAG"

        private const val PROFILE_FRAGMENT_TAG = "PROFILE_FRAGMENT_TAG"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must provide toolbar, toolbarLogo, navigation, castButton, content and
        // authorizerInfo, all fetched by id in this class.
        setContentView(R.layout.activity_older_main)

        //Chromecast
        castButtonView = CastButtonViewImpl(this, findViewById(R.id.castButton) as MediaRouteButton)

        // The toolbar is looked up again by id in each updateToolbar* method rather than being
        // kept in a field.
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        (findViewById(R.id.navigation) as BottomNavigationView).setOnNavigationItemSelectedListener(this)

        // Only a fresh start calls onViewCreated; on recreation the presenter is driven from
        // onRestoreInstanceState by the saved tab instead.
        when (savedInstanceState) {
            null -> runOnBackground { presenter.onViewCreated() }
        }

        castButtonView.onCreate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        when (outState) {
            null -> return
        }
        // Saving the selected item id lets onRestoreInstanceState tell the presenter which tab to
        // rebuild.
        outState.putInt(SELECTED_MENU_ID, (findViewById(R.id.navigation) as BottomNavigationView).selectedItemId)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)

        when (savedInstanceState) {
            null -> return
        }

        // A missing tag makes the nullable cast yield null, and the elvis operator then keeps the
        // current field value.
        liveFragment = supportFragmentManager.findFragmentByTag(LIVE_FRAGMENT_TAG) as LiveFragment? ?: liveFragment
        exploreFragment = supportFragmentManager.findFragmentByTag(EXPLORE_FRAGMENT_TAG) as ExploreFragment? ?: exploreFragment
        profileFragment = supportFragmentManager.findFragmentByTag(PROFILE_FRAGMENT_TAG) as ProfileFragment? ?: profileFragment


        // A missing key reads as 0, which matches no generated id, so no presenter call is made.
        val selectedMenuId = savedInstanceState.getInt(SELECTED_MENU_ID)
        when (selectedMenuId) {
            R.id.live -> runOnBackground { presenter.onViewRestoredOnLive() }
            R.id.explore -> runOnBackground { presenter.onViewRestoredOnExplore() }
            R.id.profile -> runOnBackground { presenter.onViewRestoredOnProfile() }
        }
    }

    /**
     * Stores the same tab id as the single-argument overload.
     */
    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        when (outState) {
            null -> return
        }
        outState.putInt(SELECTED_MENU_ID, (findViewById(R.id.navigation) as BottomNavigationView).selectedItemId)
    }

    /**
     * Returning true lets the navigation view mark the item as selected; any other id returns
     * false and the selection stays where it was.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.live -> {
                runOnBackground { presenter.onClickLive() }
                return true
            }
            R.id.explore -> {
                runOnBackground { presenter.onClickExplore() }
                return true
            }
            R.id.profile -> {
                runOnBackground { presenter.onClickProfile() }
                return true
            }
        }
        return false
    }

    override fun showLive() {
        runOnUI {
            with(supportFragmentManager.beginTransaction()) {
                when {
                    // Adding only when not yet added keeps one instance per tab in the container;
                    // later switches just hide and show.
                    !liveFragment.isAdded -> add(R.id.content, liveFragment, LIVE_FRAGMENT_TAG)
                }

                when {
                    exploreFragment.isVisible -> hide(exploreFragment)
                }

                when {
                    profileFragment.isVisible -> hide(profileFragment)
                }

                // Custom animations apply to operations queued after this call, so in this
                // transaction they cover the show step.
                setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                show(liveFragment)
                // Allowing state loss lets the commit go through even when the presenter answers
                // after state was saved; a lost change is made up by the saved tab id on restore.
                commitAllowingStateLoss()
            }
        }
    }

    override fun showEPG() {
        // The block is empty, so this callback changes nothing on screen.
        runOnUI { }
    }

    /**
     * Same add-once, hide-others, show sequence as showLive, targeting the explore fragment.
     */
    override fun showExplore() {
        runOnUI {
            with(supportFragmentManager.beginTransaction()) {
                when {
                    !exploreFragment.isAdded -> add(R.id.content, exploreFragment, EXPLORE_FRAGMENT_TAG)
                }

                when {
                    liveFragment.isVisible -> hide(liveFragment)
                }

                when {
                    profileFragment.isVisible -> hide(profileFragment)
                }

                setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                show(exploreFragment)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Same sequence as showLive, targeting the profile fragment.
     */
    override fun showProfile() {
        runOnUI {
            with(supportFragmentManager.beginTransaction()) {
                when {
                    !profileFragment.isAdded -> add(R.id.content, profileFragment, PROFILE_FRAGMENT_TAG)
                }

                when {
                    liveFragment.isVisible -> hide(liveFragment)
                }

                when {
                    exploreFragment.isVisible -> hide(exploreFragment)
                }

                setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                show(profileFragment)
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * The Live tab clears the title, fades the toolbar to the transparent primary colour and shows
     * the logo.
     */
    override fun updateToolbarLive() {
        runOnUI {

            (findViewById(R.id.toolbar) as Toolbar).title = ""

            // The safe cast gives null when the background is not a ColorDrawable; in that case no
            // colour change happens and the old background stays.
            val bgColorFrom = ((findViewById(R.id.toolbar) as Toolbar).background as? ColorDrawable)?.color
            val bgColorTo = ContextCompat.getColor(this, R.color.colorPrimaryTransparent)

            when (bgColorFrom) {
                null -> {
                }
                else -> {
                    changeToolbarBG(bgColorFrom, bgColorTo)
                }
            }

            (findViewById(R.id.toolbarLogo) as ImageView).visibility = View.VISIBLE
        }
    }

    /**
     * The EPG style uses the title, the solid primary colour, a hidden logo and zero elevation.
     */
    override fun updateToolbarEPG() {
        runOnUI {

            (findViewById(R.id.toolbar) as Toolbar).setTitle(R.string.navigation_title_epg)

            val bgColorFrom = ((findViewById(R.id.toolbar) as Toolbar).background as? ColorDrawable)?.color
            val bgColorTo = ContextCompat.getColor(this, R.color.colorPrimary)

            when (bgColorFrom) {
                null -> {
                }
                else ->
                    changeToolbarBG(bgColorFrom, bgColorTo)
            }

            (findViewById(R.id.toolbarLogo) as ImageView).visibility = View.GONE

            //Cards atrás da Toolbar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                (findViewById(R.id.toolbar) as Toolbar).elevation = 0f
            }
        }
    }

    /**
     * Explore and Profile share the same solid colour and 8dp-style elevation, so switching
     * between them triggers no colour animation.
     */
    override fun updateToolbarExplore() {
        runOnUI {

            (findViewById(R.id.toolbar) as Toolbar).setTitle(R.string.navigation_title_explore)

            val bgColorFrom = ((findViewById(R.id.toolbar) as Toolbar).background as? ColorDrawable)?.color
            val bgColorTo = ContextCompat.getColor(this, R.color.colorPrimary)

            when (bgColorFrom) {
                null -> {
                }
                else -> {
                    changeToolbarBG(bgColorFrom, bgColorTo)
                }
            }

            (findViewById(R.id.toolbarLogo) as ImageView).visibility = View.GONE

            //Cards acima da Toolbar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                (findViewById(R.id.toolbar) as Toolbar).elevation = 8f
            }
        }
    }

    override fun updateToolbarProfile() {
        runOnUI {

            (findViewById(R.id.toolbar) as Toolbar).setTitle(R.string.navigation_title_profile)

            val bgColorFrom = ((findViewById(R.id.toolbar) as Toolbar).background as? ColorDrawable)?.color
            val bgColorTo = ContextCompat.getColor(this, R.color.colorPrimary)

            when (bgColorFrom) {
                null -> {
                }
                else -> {
                    changeToolbarBG(bgColorFrom, bgColorTo)
                }
            }

            (findViewById(R.id.toolbarLogo) as ImageView).visibility = View.GONE

            //Cards acima da Toolbar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                (findViewById(R.id.toolbar) as Toolbar).elevation = 8f
            }
        }

    }

    /**
     * For example, going from Live to Explore animates from colorPrimaryTransparent to
     * colorPrimary, while Explore to Profile passes two equal colours and returns without doing
     * anything.
     */
    private fun changeToolbarBG(bgColorFrom: Int, bgColorTo: Int) {
        if (bgColorFrom != bgColorTo) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The animator drives setBackgroundColor, which leaves a ColorDrawable as
                // background, so the next updateToolbar* call can read the current colour again;
                // ofArgb blends the four channels separately.
                val colorAnimation = ObjectAnimator.ofArgb(findViewById(R.id.toolbar), "backgroundColor", bgColorFrom, bgColorTo)
                colorAnimation.duration = 300
                colorAnimation.start()
            } else {
                // Before Lollipop the colour switches at once with no animation.
                findViewById<View>(R.id.toolbar).setBackgroundColor(bgColorTo)
            }
        }
    }

    /** EPG **/

    override fun onDaySelected(epgDayId: Int) {

    }

    /**
     * Unlike the show and update methods this does not go through runOnUI, so it runs on the
     * caller's thread, and a new AuthorizerInfoView wrapper is made on each call.
     */
    override fun showAuthorizerInfo(drawable: Drawable) {
        AuthorizerInfoView(findViewById(R.id.authorizerInfo)).show(drawable)
    }
}
