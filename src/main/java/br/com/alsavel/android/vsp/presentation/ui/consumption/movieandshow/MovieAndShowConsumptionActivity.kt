/*
 * Hosts the screen for a single movie or show and keeps it in step with a presenter. onCreate
 * reads the media id, kind and channel id from the launching intent, builds the presenter, and
 * starts it on a background thread. The presenter then calls the view methods below, and each of
 * those that touches views posts its work to the UI thread with runOnUI. The player container is
 * re-anchored with a ConstraintSet, either full screen at the display's real aspect ratio or in a
 * normal 16:9 slot that differs between tablet and phone. The favorite and later icons change
 * drawable, content description and click handler together, so every click sends the opposite
 * action back to the presenter.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.appcompat.widget.Toolbar
import android.view.Display
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.movie.Movie
import br.com.alsavel.android.vsp.domain.show.Show
import br.com.alsavel.android.vsp.presentation.ImageLoader
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.domain.movieandshow.MovieAndShowComsuptionPresenterFactory
import br.com.alsavel.android.vsp.presentation.android.utils.AnimatorVectorSupport
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.consumption.base.ConsumptionActivity
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.movieandshow.presenters.MovieAndShowConsumptionPresenter

class MovieAndShowConsumptionActivity : ConsumptionActivity(), MovieAndShowConsumptionView {

    /**
     * Assigned in onCreate before any background work is scheduled. onDestroy and every click
     * listener read it, so none of them may run before onCreate.
     */
    private lateinit var presenter: MovieAndShowConsumptionPresenter

    /**
     * Gives the base ConsumptionActivity the ID of the view that holds the player.
     */
    override fun getPlayerContainerID(): Int {
        return com.selvoro.muuandroidv1.R.id.playerContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consumption_stage)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing id or channel extra falls back to NON_VALID_ID (-1). The kind extra must
        // always be supplied, because a null result cannot be cast to the non-null
        // MediaConsumptionKind on the next line.
        val id = intent.getIntExtra(MEDIA_ID_EXTRA, NON_VALID_ID)
        val mediaKind = intent.getSerializableExtra(MEDIA_KIND_EXTRA) as MediaConsumptionKind
        val channelID = intent.getIntExtra(CHANNEL_ID_EXTRA, NON_VALID_ID)

        // This must come after setContentView, because both helpers look up metadataTitle in the
        // inflated layout.
        when(mediaKind){
            MediaConsumptionKind.MOVIE -> setMovieCalabashFlag()
            MediaConsumptionKind.SHOW -> setShowCalabashFlag()
        }

        // The presenter gets this activity as its view, along with the tablet flag and the ids
        // from the intent.
        presenter = MovieAndShowComsuptionPresenterFactory.create(this, id, mediaKind, isTablet(), channelID)
        // onViewCreated runs off the main thread, so the presenter's first view calls (loading,
        // metadata, favorites) come from a background thread and depend on the runOnUI wrappers.
        runOnBackground { presenter.onViewCreated() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown is queued on a background thread like startup, so it may run after this method
        // has returned.
        runOnBackground { presenter.onViewDestroyed() }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_consumption, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The bandwidth item opens the bottom sheet but still returns the superclass result. Up
     * navigation goes to the main screen, closes this one and consumes the event.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.menu_bandwidth_control -> { showBandWidthControlBottomSheet() }
            android.R.id.home -> {
                Navigator(this).navigateMainAndClose()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * On phones the toolbar becomes INVISIBLE and keeps its space; on tablets it becomes GONE. The
     * container is pinned to the top, left and right of root with no bottom constraint, so its
     * height comes from the ratio. For example, a 1920x1080 display gives 1.7777778, which is
     * passed as that string.
     */
    override fun setFullScreen() {
        runOnUI {
            findViewById<Toolbar>(R.id.toolbar).visibility = if (isTablet()) View.GONE else View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.content).visibility = View.INVISIBLE

            val constraintSet = ConstraintSet()
            val constraint = findViewById<ConstraintLayout>(R.id.root)
            constraintSet.clone(constraint)
            val playerContainer = findViewById<ConstraintLayout>(R.id.playerContainer)
            // Clearing drops every constraint left by the other mode before the new anchors are
            // added.
            constraintSet.clear(playerContainer.id)

            constraintSet.connect(playerContainer.id, ConstraintSet.TOP, constraint.id, ConstraintSet.TOP, 0)
            constraintSet.connect(playerContainer.id, ConstraintSet.LEFT, constraint.id, ConstraintSet.LEFT, 0)
            constraintSet.connect(playerContainer.id, ConstraintSet.RIGHT, constraint.id, ConstraintSet.RIGHT, 0)

            constraintSet.setDimensionRatio(playerContainer.id, getRealAspectRatio(this).toString())

            constraintSet.applyTo(constraint)
        }
    }

    /**
     * On tablets the container sits at the top of root between guidelineLeft and guidelineRight.
     * On phones it sits below the toolbar at full width. In both cases the ratio is fixed at 16:9.
     */
    override fun setNormalScreen() {
        runOnUI {
            findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.content).visibility = View.VISIBLE

            val constraintSet = ConstraintSet()
            val constraint = findViewById<ConstraintLayout>(R.id.root)
            constraintSet.clone(constraint)
            val playerContainer = findViewById<ConstraintLayout>(R.id.playerContainer)
            constraintSet.clear(playerContainer.id)

            if (isTablet()) {
                constraintSet.connect(playerContainer.id, ConstraintSet.TOP, constraint.id, ConstraintSet.TOP, 0)
                constraintSet.connect(playerContainer.id, ConstraintSet.LEFT, findViewById<Guideline>(R.id.guidelineLeft).id, ConstraintSet.LEFT, 0)
                constraintSet.connect(playerContainer.id, ConstraintSet.RIGHT, findViewById<Guideline>(R.id.guidelineRight).id, ConstraintSet.RIGHT, 0)
            } else {
                constraintSet.connect(playerContainer.id, ConstraintSet.TOP, findViewById<Toolbar>(R.id.toolbar).id, ConstraintSet.BOTTOM, 0)
                constraintSet.connect(playerContainer.id, ConstraintSet.LEFT, constraint.id, ConstraintSet.LEFT, 0)
                constraintSet.connect(playerContainer.id, ConstraintSet.RIGHT, constraint.id, ConstraintSet.RIGHT, 0)
            }

            constraintSet.setDimensionRatio(playerContainer.id, "16:9")

            constraintSet.applyTo(constraint)
        }
    }

    /**
     * Returns the long side divided by the short side, so the result is at least 1 in either
     * orientation. For example, a 1080x2340 portrait display gives 2340/1080 ≈ 2.1667. API 17 and
     * later use getRealSize. Older versions read the raw size by reflection and fall back to the
     * system display metrics if that call throws.
     */
    private fun getRealAspectRatio(context: Context): Float {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val realSize = Point()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealSize(realSize)
        } else {
            try {
                realSize.x = Display::class.java.getMethod("getRawWidth").invoke(defaultDisplay) as Int
                realSize.y = Display::class.java.getMethod("getRawHeight").invoke(defaultDisplay) as Int
            } catch (e: Exception) {
                // this may not be 100% accurate, but it's all we've got
                realSize.x = Resources.getSystem().displayMetrics.widthPixels
                realSize.y = Resources.getSystem().displayMetrics.heightPixels
            }
        }

        val maxAspect: Float
        val minAspect: Float

        // Orders the sides so that rotation does not invert the ratio.
        if (realSize.x < realSize.y) {
            maxAspect = realSize.y.toFloat()
            minAspect = realSize.x.toFloat()
        } else {
            maxAspect = realSize.x.toFloat()
            minAspect = realSize.y.toFloat()
        }

        return maxAspect / minAspect
    }

    /**
     * On tablets this also reveals content, which setFullScreen hides. Phones leave content as it
     * is.
     */
    override fun showMetadata() {
        runOnUI {
            if (isTablet()) findViewById<ConstraintLayout>(R.id.content).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.stageProgressbar).visibility = View.INVISIBLE
            findViewById<View>(R.id.metadata).visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        runOnUI { findViewById<ProgressBar>(R.id.stageProgressbar).visibility = View.VISIBLE }
    }

    /**
     * The retry listener is set each time the error view is shown. setOnClickListener replaces the
     * previous listener, so repeated calls do not stack handlers. A retry runs on a background
     * thread.
     */
    override fun showTryAgain() {
        runOnUI {
            findViewById<ProgressBar>(R.id.stageProgressbar).visibility = View.INVISIBLE

            val errorView = findViewById<View>(R.id.stageErrorView)
            errorView?.visibility = View.VISIBLE

            errorView?.findViewById<Button>(R.id.tryAgainButton)?.setOnClickListener { runOnBackground { presenter.tryAgain() } }
        }
    }

    override fun hideTryAgain() {
        runOnUI { findViewById<View>(R.id.stageErrorView)?.visibility = View.GONE }
    }

    /**
     * Every optional field sets its visibility explicitly in both branches, so a later call with
     * different data restores views that an earlier call hid. contentRating is a drawable resource
     * id, and null hides the image. Empty descriptors or an empty subtitle collapse their view
     * with GONE.
     */
    override fun setMetadata(metadataViewModel: MetadataViewModel) {
        runOnUI {
            findViewById<TextView>(R.id.metadataTitle).text = metadataViewModel.title
            findViewById<TextView>(R.id.metadataDescription).text = metadataViewModel.description

            findViewById<TextView>(R.id.metadataMetadata).text = metadataViewModel.metadata

            metadataViewModel.contentRating?.let {
                findViewById<ImageView>(R.id.metadataContentRating).setImageResource(it)
                findViewById<ImageView>(R.id.metadataContentRating).visibility = View.VISIBLE
            } ?: run {
                findViewById<ImageView>(R.id.metadataContentRating).visibility = View.GONE
            }
            if (metadataViewModel.contentRatingDescriptors.isEmpty()) {
                findViewById<TextView>(R.id.metadataContentRatingDescriptors).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.metadataContentRatingDescriptors).text = metadataViewModel.contentRatingDescriptors
                findViewById<TextView>(R.id.metadataContentRatingDescriptors).visibility = View.VISIBLE
            }
            if (metadataViewModel.subTitle.isNotEmpty()) {
                findViewById<TextView>(R.id.metadataSubtitle).text = metadataViewModel.subTitle
                findViewById<TextView>(R.id.metadataSubtitle).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.metadataSubtitle).visibility = View.GONE
            }
        }
    }

    /**
     * The non-short-circuit or shows the cast section when either actors or directors is
     * non-blank. When both are blank nothing changes, and the section keeps the visibility it
     * already had. The separator is looked up as nullable and is only touched on tablets.
     */
    override fun setCast(movieViewModel: MovieViewModel) {
        runOnUI {
            if (movieViewModel.actors.isNotBlank() or movieViewModel.directors.isNotBlank()) {
                findViewById<View>(R.id.detailCastLayout).visibility = View.VISIBLE
                if (isTablet()) {
                    val separator = findViewById<View?>(R.id.separator)
                    separator?.visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.stageActors).text = movieViewModel.actors
                findViewById<TextView>(R.id.stageDirectors).text = movieViewModel.directors
            }
        }
    }

    override fun setBackground(url: String) {
        // Loads with no placeholder, unlike setTapume, which passes shape_placeholder.
        runOnUI { ImageLoader.loadCenterCrop(this, url, null, findViewById(R.id.background)) }
    }

    override fun setHeader(title : String) {
        runOnUI { supportActionBar?.title = title }
    }

    override fun uncolorMetadataBackground() {
        runOnUI {
            // Resource 0 removes the metadata view's background.
            findViewById<View>(R.id.metadata)?.setBackgroundResource(0)
        }
    }

    /**
     * The animated variants set an animated drawable and start it only if AnimatorVectorSupport
     * returns a drawable. The non-animated unpaint variants set a static icon. After painting, a
     * click sends unfavorite. After either unpaint variant, a click sends favorite. Each id is
     * captured in its listener.
     */
    override fun paintFavoriteAnimated(id: Int) {
        runOnUI {
            findViewById<ImageView>(R.id.metadataFavorite).apply {
                setImageResource(R.drawable.animate_favorite)
                contentDescription = getString(R.string.calabash_favorite_checked)
                AnimatorVectorSupport.getDrawable(this)?.start()
                setOnClickListener { runOnBackground { presenter.onClickUnfavorite(id) } }
            }
        }
    }

    /**
     * Sets the static outline icon with no animation. Its click handler matches the one set by
     * unpaintFavoriteAnimated.
     */
    override fun unpaintFavorite(id: Int) {
        runOnUI {
            findViewById<ImageView>(R.id.metadataFavorite).apply {
                setImageResource(R.drawable.ic_favorite_border_white_24dp)
                contentDescription = getString(R.string.calabash_favorite_unchecked)
                setOnClickListener { runOnBackground { presenter.onClickFavorite(id) } }
            }
        }
    }

    override fun unpaintFavoriteAnimated(id: Int) {
        runOnUI {
            findViewById<ImageView>(R.id.metadataFavorite).apply {
                setImageResource(R.drawable.animate_unfavorite)
                contentDescription = getString(R.string.calabash_favorite_unchecked)
                AnimatorVectorSupport.getDrawable(this)?.start()
                setOnClickListener { runOnBackground { presenter.onClickFavorite(id) } }
            }
        }
    }

    /**
     * Follows the favorite pattern. After painting, a click sends unlater. After either unpaint
     * variant, a click sends later.
     */
    override fun paintLaterAnimated(id: Int) {
        runOnUI {
            findViewById<ImageView>(R.id.metadataLater).apply {
                setImageResource(R.drawable.animate_later)
                contentDescription = getString(R.string.calabash_later_checked)
                AnimatorVectorSupport.getDrawable(this)?.start()
                setOnClickListener { runOnBackground { presenter.onClickUnlater(id) } }
            }
        }
    }

    override fun unpaintLater(id: Int) {
        runOnUI {
            findViewById<ImageView>(R.id.metadataLater).apply {
                setImageResource(R.drawable.ic_schedule_white_24dp)
                contentDescription = getString(R.string.calabash_later_unchecked)
                setOnClickListener { runOnBackground { presenter.onClickLater(id) } }
            }
        }
    }

    override fun unpaintLaterAnimated(id: Int) {
        runOnUI {
            findViewById<ImageView>(R.id.metadataLater).apply {
                setImageResource(R.drawable.animate_unlater)
                contentDescription = getString(R.string.calabash_later_unchecked)
                AnimatorVectorSupport.getDrawable(this)?.start()
                setOnClickListener { runOnBackground { presenter.onClickLater(id) } }
            }
        }
    }

    /**
     * Both play overloads go to the base class's consumption presenter, not to this activity's
     * presenter, and they run on the caller's thread without runOnUI.
     */
    override fun play(movie: Movie) {
        getConsumptionPresenter().play(movie)
    }

    override fun play(show: Show) {
        getConsumptionPresenter().play(show)
    }

    /**
     * Loads the thumbnail with a shape placeholder. A click anywhere on the playerTapume layout is
     * reported to the presenter on a background thread.
     */
    override fun setTapume(image: String) {
        runOnUI {
            ImageLoader.loadCenterCrop(this, image, R.drawable.shape_placeholder, findViewById(R.id.playerTapumeThumb))
            findViewById<ConstraintLayout>(R.id.playerTapume).setOnClickListener { runOnBackground { presenter.onClickTapume() } }
        }
    }

    /**
     * Called only from onCreate, before the presenter exists.
     */
    private fun setShowCalabashFlag() {
        findViewById<TextView>(R.id.metadataTitle).contentDescription = getString(R.string.calabash_show_label)
    }

    private fun setMovieCalabashFlag() {
        findViewById<TextView>(R.id.metadataTitle).contentDescription = getString(R.string.calabash_movie_label)
    }

    /**
     * Keys for the launching intent, which must use these names. CHANNEL_ID_EXTRA's value differs
     * from its constant name. NON_VALID_ID (-1) is the default returned when an id extra is
     * missing.
     */
    companion object {
        const val MEDIA_ID_EXTRA = "MEDIA_ID_EXTRA"
        const val MEDIA_KIND_EXTRA = "MEDIA_KIND_EXTRA"
        const val CHANNEL_ID_EXTRA = "CHANNEL_ID"
        const val NON_VALID_ID = -1
    }
}
