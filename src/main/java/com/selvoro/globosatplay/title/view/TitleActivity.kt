/*
 * Runs a title's detail screen: a collapsing header, a tabbed pager, a watch button and a my-list
 * toggle. onCreate builds the layout, toolbar, pager and app-bar listener, then gets a controller
 * from the subclass and asks it to load the title. The controller answers through the TitleView
 * callbacks, most of which wrap their work in runOnUI. setHeader stores favorited and
 * titleViewModel, and the click handlers read them later, so the buttons only act once a header
 * has arrived.
 */
package com.selvoro.globosatplay.title.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.chromecast.Chromecast
import com.selvoro.globosatplay.core.ImageLoader
import com.selvoro.globosatplay.core.contracts.TitleNavigator
import com.selvoro.globosatplay.core.extensions.config
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.core.extensions.setScreenOrientation
import com.selvoro.globosatplay.playground.model.TypeViewModel
import com.selvoro.globosatplay.title.R
import com.selvoro.globosatplay.title.TitleController
import com.selvoro.globosatplay.title.TitleType
import com.selvoro.globosatplay.title.presenter.TitleView
import com.selvoro.globosatplay.title.view.tab.TabAdapter
import com.selvoro.globosatplay.title.view.tab.TabViewModel
import com.selvoro.globosatplay.titleentity.Title
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_title.*
import kotlin.math.abs

/**
 * The activity is itself the app-bar offset listener and the watch button's click listener.
 * Subclasses supply the id, type, navigator and controller.
 */
abstract class TitleActivity : AppCompatActivity(), TitleView, AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    /**
     * Null until onCreate stores createTitleController's result, and it may stay null. Every use
     * goes through ?., so loading, retry, my-list and login calls do nothing in that case.
     */
    internal var controller: TitleController? = null
    /**
     * Mirrors what the my-list button shows. It is passed to myListClick so the controller
     * receives the current state.
     */
    internal var favorited = false
    internal var titleViewModel: TitleViewModel? = null

    /**
     * Held here and only shown by onOffsetChanged once the app bar is fully collapsed.
     */
    private var toolbarTitle: String? = null
    /**
     * One adapter for the activity's lifetime; addTabs appends to it.
     */
    private val adapter: TabAdapter = TabAdapter(supportFragmentManager)
    internal var auth: AuthManager = AuthManager.instance

    internal abstract val titleId: String

    internal abstract val titleType: TitleType

    abstract val navigator: TitleNavigator

    internal abstract fun createTitleController(): TitleController?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title)
        setScreenOrientation()
        // Runs before setButtons, which reads auth.isLogged.
        auth.setActivity(this)

        setSupportActionBar(toolbar)
        setButtons()
        setToolbarStyle()

        // The title is blanked so the collapsing toolbar alone shows text. The up arrow is handled
        // in onOptionsItemSelected.
        supportActionBar?.run {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        viewPager?.adapter = adapter
        tabLayout?.setupWithViewPager(viewPager)
        appBarLayout?.addOnOffsetChangedListener(this)

        // run on a nullable receiver stores the result even when it is null. The load starts only
        // for a non-null controller.
        createTitleController().run {
            controller = this
            this?.showTitleAsync(titleId, titleType)
        }

        // While casting, the pager gets bottom padding equal to the cast container's height so its
        // content is not covered. The padding falls back to 0 if the container or its layout
        // params are missing.
        if (Chromecast.instance.isCasting()) {
            viewPager!!.setPadding(0, 0, 0, globocast_container?.layoutParams?.height ?: 0)
        }
    }

    private fun setToolbarStyle() {
        collapsingToolbar?.let {
            it.setCollapsedTitleTypeface(Typeface.create(it.collapsedTitleTypeface, Typeface.BOLD))
            it.setExpandedTitleTypeface(Typeface.create(it.expandedTitleTypeface, Typeface.BOLD))
        }
    }

    /**
     * Styles the watch button by login state at creation time; onLoginShow restyles it after a
     * successful login. Both branches route clicks to onClick.
     */
    private fun setButtons() {
        if (auth.isLogged) {
            watchButton!!.apply {
                setOnClickListener(this@TitleActivity)
                setTextColor(ContextCompat.getColor(context, R.color.title_watch_button_logged_content_color))
                setBackgroundResource(R.drawable.ripple_rounded_button_white)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_gray_vector_play, 0, 0, 0)
            }
        } else {
            watchButton!!.apply {
                setOnClickListener(this@TitleActivity)
                setTextColor(ContextCompat.getColor(context, R.color.title_watch_button_anonymous_user_content_color))
                setBackgroundResource(R.drawable.ripple_watch_button_anonymous_user)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_anonymous_user_vector_play, 0, 0, 0)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // Finishing does not short-circuit: the return value still comes from super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setToolbarTitle(title: String) = runOnUI { toolbarTitle = title }

    /**
     * May run more than once, for example after a retry. Every call re-registers the my-list
     * listener and resets the header views.
     */
    override fun setHeader(titleViewModel: TitleViewModel) = runOnUI {
        favorited = titleViewModel.favorited
        this.titleViewModel = titleViewModel

        val continueWatching = titleViewModel.continueWatching
        // Both views start with the headline. titleHeadline is overwritten below when there is
        // continue-watching data.
        titleTitle!!.text = titleViewModel.headline
        titleHeadline!!.text = titleViewModel.headline

        if (titleViewModel.cover != null) {
            ImageLoader.load(this, titleViewModel.cover!!, R.drawable.vector_placeholder, titleBackground!!)
        }

        titlecontentRating!!.age(titleViewModel.contentRating)
                .description(titleViewModel.contentRatingCriteria).build()

        // Reads favorited at click time, so it always sends the latest state rather than the one
        // seen when the listener was set.
        myListButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (auth.isLogged) {
                    loadingMyList()
                    controller?.myListClick(titleId, favorited)
                } else {
                    // Anonymous users get a snackbar whose action starts login instead of a
                    // my-list call.
                    Snackbar.make(titleContentRoot!!, getString(R.string.my_list_login_text), Snackbar.LENGTH_LONG)
                            .setAction(getString(R.string.my_list_login_action), object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    auth.login()
                                }
                            })
                            .config(this@TitleActivity)
                            .setActionTextColor(resources.getColor(R.color.white_scale_01))
                            .show()
                }
            }
        })

        toggleMyListStatus(favorited)

        // The keep-watching group needs both a logged user and progress data. Otherwise the
        // description is shown and the button reads as a fresh start.
        if (auth.isLogged && continueWatching != null) {
            titleHeadline!!.text = continueWatching.headline
            titleMinsWatched!!.text = continueWatching.formattedRemainingTime
            titleProgress!!.progress = continueWatching.watchedProgress

            titleGroupKeepWatching!!.visibility = View.VISIBLE
            watchButton!!.setText(getString(R.string.mocked_keep_watching))

            titleDescription!!.visibility = View.GONE
        } else {
            titleGroupKeepWatching!!.visibility = View.GONE
            titleDescription!!.visibility = View.VISIBLE
            titleDescription!!.text = titleViewModel.description
            watchButton!!.setText(getString(R.string.mocked_watch_now))
        }

    }

    override fun showLoading() = runOnUI { loading!!.visibility = View.VISIBLE }

    override fun hideLoading()= runOnUI { loading!!.visibility = View.GONE }

    override fun showError() = runOnUI {
        // The first call inflates the ViewStub, which removes the stub from the hierarchy. Later
        // calls find no stub and fall back to the view with id errorContainer.
        val errorContainer: View? = findViewById<ViewStub>(R.id.errorStub)?.inflate() ?: findViewById(R.id.errorContainer)
        errorContainer?.let {
            it.visibility = View.VISIBLE

            it.findViewById<Button>(R.id.errorButton)?.let {
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        controller?.showTitleAsync(titleId, titleType)
                        // The retry listener removes itself after one tap, so repeated taps start
                        // only one reload. showError sets it again the next time.
                        it.setOnClickListener(null)
                    }
                })
            }
        }
    }

    override fun hideError() = runOnUI {
        // Does nothing if the error view was never inflated.
        findViewById<View>(R.id.errorContainer)?.visibility = View.GONE
    }

    override fun addTabs(tabs: List<TabViewModel>, title: Title) = runOnUI {
        adapter.run {
            setTitle(title)
            add(tabs)
        }
    }

    /**
     * On success the button is restyled as logged-in and playback of the default video starts
     * directly, with true only for movies. A missing id becomes an empty string. On failure
     * nothing changes.
     */
    override fun onLoginShow(success: Boolean) = runOnUI {
        if (success) {
            watchButton!!.apply {
                setOnClickListener(this@TitleActivity)
                setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                setBackgroundResource(R.drawable.ripple_rounded_button_white)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.title_gray_vector_play, 0, 0, 0)
            }

            when(titleViewModel?.type){
                TypeViewModel.MOVIE -> navigator.navigateVideo(titleViewModel?.defaultVideoId ?: "", true)
                else -> navigator.navigateVideo(titleViewModel?.defaultVideoId ?: "", false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Cast controls are rebuilt against the toolbar on every resume.
        runOnUI {
            Chromecast.instance.configureCastControlls(this, toolbar)
        }
    }

    /**
     * Does nothing until setHeader has set titleViewModel. Logged-in users of a movie always get
     * defaultVideoId with true. For other types the continue-watching id wins: with
     * continueWatching id "e2" and default "e1", "e2" plays with false. Anonymous users are sent
     * to the controller's login.
     */
    override fun onClick(view: View) = runOnUI {
        when (view.id) {
            R.id.watchButton -> {
                titleViewModel?.let {
                    if (auth.isLogged) {
                        val videoId = it.continueWatching?.id ?: it.defaultVideoId

                        when(it.type){
                            TypeViewModel.MOVIE -> navigator.navigateVideo(it.defaultVideoId ?: "", true)
                            else -> navigator.navigateVideo(videoId ?: "", false)
                        }
                    } else {
                        controller?.login()
                    }
                }
            }
        }
    }

    /**
     * verticalOffset runs from 0 when expanded to -totalScrollRange when fully collapsed. With a
     * range of 300, an offset of -300 gives 0 and takes the collapsed branch, while -299 gives -1
     * and fades the header title back in.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
            collapsingToolbar?.let {
                it.title = toolbarTitle

                controlCollapsingToolbarAnimation(titleTitle, true)
            }
        } else if (collapsingToolbar != null) {

            controlCollapsingToolbarAnimation(titleTitle, false)
        }
    }

    /**
     * Called on every offset change. Each call starts a new 1000 ms alpha animation toward the
     * target, replacing the one in progress.
     */
    private fun controlCollapsingToolbarAnimation(view: View, isCollapsingToolbar: Boolean) {
        if (isCollapsingToolbar) {

            view.animate()?.alpha(0.0f)?.run {
                setDuration(1000)
            }

        } else {
            view.animate()?.alpha(1.0f)?.run {
                setDuration(1000)
            }
        }
    }

    /**
     * Sets favorited and the button's text and icon together so they never disagree.
     */
    internal fun toggleMyListStatus(added: Boolean) {
        favorited = added
        myListButton!!.let {
            if (added) {
                it.setText(getString(R.string.my_list_added))
                it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle, 0, 0, 0)
            } else {
                it.setText(getString(R.string.my_list_to_add))
                it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_circle_outline, 0, 0, 0)
            }
        }
    }

    /**
     * Shown before the controller call and hidden in onMyListAdded or onMyListRemoved.
     */
    internal fun loadingMyList() {
        loadingSnackBar!!.show()
    }

    /**
     * The button and refresh flags change only on success. The status toast appears after the
     * snackbar finishes hiding, in either case. toast.view can be null, hence the ?. chain.
     */
    override fun onMyListAdded(success: Boolean) {
        if (success) {
            toggleMyListStatus(true)
            updateMyListContent()
        }
        loadingSnackBar!!.hide {
            val toast = Toast.makeText(this@TitleActivity, getString(R.string.my_list_added_status), Toast.LENGTH_SHORT)
            toast.view?.background?.setColorFilter(PorterDuffColorFilter(resources.getColor(R.color.gray_scale_15), PorterDuff.Mode.SRC_IN))
            toast.view?.findViewById<TextView>(android.R.id.message)?.setTextColor(resources.getColor(R.color.white_scale_02))
            toast.show()
        }
    }

    /**
     * Mirrors onMyListAdded for removal, including the toast shown after the snackbar hides.
     */
    override fun onMyListRemoved(success: Boolean) {
        if (success) {
            toggleMyListStatus(false)
            updateMyListContent()
        }

        loadingSnackBar!!.hide {
            val toast = Toast.makeText(this@TitleActivity, getString(R.string.my_list_removed_status), Toast.LENGTH_SHORT)
            toast.view?.background?.setColorFilter(PorterDuffColorFilter(resources.getColor(R.color.gray_scale_15), PorterDuff.Mode.SRC_IN))
            toast.view?.findViewById<TextView>(android.R.id.message)?.setTextColor(resources.getColor(R.color.white_scale_02))
            toast.show()
        }
    }

    /**
     * Sets two boolean flags to true in the shared preferences file; nothing here clears them.
     * Each flag is written by its own asynchronous apply.
     */
    private fun updateMyListContent() {
        val sharedPref = getSharedPreferences(getString(R.string.shared_preference_key), SHARED_PREFERENCE_PRIVATE_MODE)
        sharedPref.edit().putBoolean(getString(R.string.shared_preference_should_update_explore), true).apply()
        sharedPref.edit().putBoolean(getString(R.string.shared_preference_should_update_my_list), true).apply()
    }

    companion object {
        /**
         * 0 is the value of Context.MODE_PRIVATE.
         */
        const val SHARED_PREFERENCE_PRIVATE_MODE = 0
    }

}
