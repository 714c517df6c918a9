/*
 * Runs a live simulcast screen: a player area above a RecyclerView of header, metadata, ad and
 * simulcast items, all driven by a presenter through the LiveConsumptionView callbacks. Lifecycle
 * events and user clicks go to the presenter inside runOnBackground. The view callbacks that touch
 * widgets wrap their work in runOnUI, so the presenter can call them from any thread. On tablets,
 * metadata is bound into separate views instead of the adapter. Full-screen and normal modes hide
 * or show the views around the player and rebuild the player container's ConstraintSet on the root
 * layout.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.live

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import android.view.View

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.presentation.ImageLoader
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.factory.presentation.consumption.live.LiveConsumptionPresenterFactory
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.consumption.ConsumptionAdapter
import br.com.alsavel.android.vsp.presentation.ui.consumption.ConsumptionItemDecoration
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.base.ConsumptionActivity
import br.com.alsavel.android.vsp.presentation.ui.consumption.header.HeaderViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModel
import kotlinx.android.synthetic.main.activity_consumption_live.*

class LiveConsumptionActivity : ConsumptionActivity(), LiveConsumptionView {

    // Assigned in onCreate before any background call reads it; a callback that arrives before
    // onCreate would throw UninitializedPropertyAccessException.
    internal lateinit var presenter: LiveConsumptionPresenter
    // Holds every list item; setHeader, setIsPlaying and setAdvertisement always change it, and
    // setMetadata changes it on phones only.
    private lateinit var adapter: ConsumptionAdapter

    companion object {
        /**
         * Intent key for the Simulcast to open; onCreate casts its value with a hard cast, so it
         * must be a serialized Simulcast.
         */
        const val SIMULCAST_EXTRA = "SIMULCAST_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consumption_live)

        toolbar.title = getString(R.string.consumption_live_toolbar_title)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The factory receives this activity, which is the view that the presenter calls back
        // into.
        presenter = LiveConsumptionPresenterFactory.create(this)
        // The adapter reports a clicked position, and the presenter handles it off the main
        // thread; presenter is read when the click happens, not when the lambda is built.
        adapter = ConsumptionAdapter { position -> runOnBackground { presenter.onClickSimulcast(position) } }

        recyclerview.apply {
            layoutManager = LinearLayoutManager(this@LiveConsumptionActivity, LinearLayoutManager.VERTICAL, false)
            // Inside apply, a bare adapter would be the RecyclerView's own property, so the
            // qualified this picks the activity's field.
            adapter = this@LiveConsumptionActivity.adapter
        }
        recyclerview.addItemDecoration(ConsumptionItemDecoration(this))

        // Without this extra, onViewCreated is never called and the presenter gets no simulcast;
        // if the extra has another type, the cast throws ClassCastException.
        if (intent.hasExtra(SIMULCAST_EXTRA)) {
            val simulcast = intent.getSerializableExtra(SIMULCAST_EXTRA) as Simulcast
            runOnBackground {
                presenter.onViewCreated(simulcast)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume and pause are forwarded in the same order as the lifecycle, each on a background
        // thread.
        runOnBackground { presenter.onViewResumed() }
    }

    override fun onPause() {
        super.onPause()
        runOnBackground { presenter.onViewPaused() }
    }

    override fun showLoading() {
        runOnUI {
            progressbar.visibility = View.VISIBLE
        }
    }

    // On phones metadata becomes an adapter item; on tablets it is written into the fixed metadata
    // views next to the list.
    override fun setMetadata(metadataViewModel: MetadataViewModel) {
        runOnUI {
            if (isTablet()) {
                handleTabletMetadata(metadataViewModel)
            } else {
                adapter.setMetadata(metadataViewModel)
            }
        }
    }

    // Binds the basic fields first, then the geofence warning, then the live time and label.
    private fun handleTabletMetadata(metadataViewModel: MetadataViewModel) {
        setupTabletMetadataSimulcast(metadataViewModel)
        setupTabletMetadataGeofenceWarning(metadataViewModel)
        setupTabletMetadataLive(metadataViewModel)
    }

    private fun setupTabletMetadataGeofenceWarning(metadataViewModel: MetadataViewModel) {
        // The click listener is attached only when the warning is shown.
        if (metadataViewModel.hasGeofenceWarning) {
            setMetadataGeofenceWarning(metadataViewModel)
            setTabletMetadataGeofenceWarningClick(metadataViewModel)
        } else {
            // Hides the container but still binds the image, text and button title, so the hidden
            // views hold the latest values.
            removeMetadataGeofenceWarning(metadataViewModel)
        }
    }

    private fun setupTabletMetadataLive(metadataViewModel: MetadataViewModel) {
        if (metadataViewModel.isLive) {
            showTabletMetadataLive(metadataViewModel)
        } else {
            hideTabletMetadataLive()
        }
    }

    private fun setupTabletMetadataSimulcast(metadataViewModel: MetadataViewModel) {
        metadataTitle.text = metadataViewModel.title
        // Live items show only a title and a description; subtitle, rating, metadata row and the
        // favorite and later actions are hidden.
        metadataSubtitle.visibility = View.GONE
        metadataDescription.text = metadataViewModel.description
        metadataContentRating.visibility = View.GONE
        metadataMetadata.visibility = View.GONE

        //actions
        metadataFavorite.visibility = View.GONE
        metadataLater.visibility = View.GONE
    }

    private fun setMetadataGeofenceWarning(metadataViewModel: MetadataViewModel) {
        metadataGeofenceWarningContainer.visibility = View.VISIBLE
        metadataGeofenceWarningImage.setImageResource(metadataViewModel.geofenceWarningImage)
        metadataGeofenceWarningText.text = metadataViewModel.geofenceWarningText
        metadataGeofenceWarningButton.text = metadataViewModel.geofenceWarningButtonTitle
    }

    private fun removeMetadataGeofenceWarning(metadataViewModel: MetadataViewModel) {
        metadataGeofenceWarningContainer.visibility = View.GONE
        metadataGeofenceWarningImage.setImageResource(metadataViewModel.geofenceWarningImage)
        metadataGeofenceWarningText.text = metadataViewModel.geofenceWarningText
        metadataGeofenceWarningButton.text = metadataViewModel.geofenceWarningButtonTitle
    }

    private fun setTabletMetadataGeofenceWarningClick(metadataViewModel: MetadataViewModel) {
        // Each call replaces the previous listener. If the model's listener is null, a click does
        // nothing because of the safe call.
        metadataGeofenceWarningButton.setOnClickListener {
            runOnBackground {
                metadataViewModel.metadataGeofenceWarningClickListener?.onMetadataGeofenceWarningClicked()
            }
        }
    }

    private fun showTabletMetadataLive(metadataViewModel: MetadataViewModel) {
        // The time text is set only in the live case; hideTabletMetadataLive leaves the old text
        // in place.
        metadataTime.text = metadataViewModel.time
        metadataTime.visibility = View.VISIBLE
        metadataLiveLabel.visibility = View.VISIBLE
    }

    private fun hideTabletMetadataLive() {
        metadataTime.visibility = View.GONE
        metadataLiveLabel.visibility = View.GONE
    }

    override fun setHeader(viewModel: HeaderViewModel) {
        runOnUI {
            adapter.setHeader(viewModel)
        }
    }

    override fun showSimulcast(viewModels: List<Any>) {
        runOnUI {
            adapter.updateItems(viewModels)
            progressbar.visibility = View.GONE
        }
    }

    // Hides the spinner first so it does not stay visible under the dialog. The positive button
    // dismisses and asks the presenter to retry in the background; the negative button has a null
    // listener, so it only closes the dialog.
    override fun showTryAgain() {
        runOnUI {
            progressbar.visibility = View.GONE
            AlertDialog.Builder(this, R.style.AppTheme_AlertDialogStyle)
                    .setTitle(R.string.request_failure_title)
                    .setMessage(R.string.request_failure_message)
                    .setPositiveButton(R.string.request_failure_bt1) { dialog, _ ->
                        dialog.dismiss()
                        runOnBackground { presenter.onClickTryAgain() }
                    }
                    .setNegativeButton(R.string.request_failure_bt2, null)
                    .create().show()
        }
    }

    override fun showGeofencingLabel() {
        runOnUI {
            // beginDelayedTransition must run before the visibility change so that the change is
            // animated.
            TransitionManager.beginDelayedTransition(root)
            geofencingCard.visibility = View.VISIBLE
            // The listener is set again each time the card is shown and replaces the earlier one.
            geofencingCard.setOnClickListener {
                runOnBackground { presenter.onClickGeofencingLabel() }
            }
        }
    }

    override fun showRootedLabel() {
        runOnUI {
            TransitionManager.beginDelayedTransition(root)
            geofenceRootCard.visibility = View.VISIBLE
            geofenceRootCard.setOnClickListener {
                runOnBackground { presenter.onClickRootOverlayLabel() }
            }
        }
    }

    override fun hideGeofencingLabel() {
        runOnUI {
            TransitionManager.beginDelayedTransition(root)
            geofencingCard.visibility = View.GONE
        }
    }

    // Passes the media id to the adapter on the main thread.
    override fun setIsPlaying(mediaID: Int) {
        runOnUI {
            adapter.setIsPlaying(mediaID)
        }
    }

    override fun setAdvertisement(viewModel: AdvertisementViewModel) {
        runOnUI {
            if (isTablet()) {
                // Shifts the presenter's ad position by the rows this screen puts before it: one
                // on tablets, two on phones, where metadata is also an adapter item. For example,
                // position 3 becomes 4 on a tablet and 5 on a phone. The model is changed in
                // place, so passing the same object again shifts it again.
                viewModel.position += 1
            }else{
                viewModel.position += 2
            }
            adapter.setAds(viewModel)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_consumption, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Opens the bandwidth bottom sheet, then returns whatever the superclass returns for
            // this item.
            R.id.menu_bandwidth_control -> {
                showBandWidthControlBottomSheet()
                return super.onOptionsItemSelected(item)
            }
            android.R.id.home -> {
                // The up arrow goes to the main screen and closes this one; returning true marks
                // the event as handled.
                Navigator(this).navigateMainAndClose()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun setFullScreen() {
        runOnUI {
            hideScreenElements()
            setPlayerFullScreenConstraints()
        }
    }

    // Clones the current root constraints, clears every constraint on the player container, then
    // pins all four sides to the parent with zero margin so the player fills the root.
    private fun setPlayerFullScreenConstraints() {
        val imageButtonConstraint = ConstraintSet()
        imageButtonConstraint.clone(root)
        imageButtonConstraint.clear(com.selvoro.muuandroidv1.R.id.playerContainer)
        imageButtonConstraint.connect(com.selvoro.muuandroidv1.R.id.playerContainer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        imageButtonConstraint.connect(com.selvoro.muuandroidv1.R.id.playerContainer, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
        imageButtonConstraint.connect(com.selvoro.muuandroidv1.R.id.playerContainer, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
        imageButtonConstraint.connect(com.selvoro.muuandroidv1.R.id.playerContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        imageButtonConstraint.applyTo(root)
    }

    private fun hideScreenElements() {
        // Only the RecyclerView is accessed with a safe call; the other synthetic views are
        // assumed to exist in this layout.
        recyclerview?.visibility = View.GONE
        // The toolbar becomes INVISIBLE rather than GONE, so it keeps its place in the layout.
        toolbar.visibility = View.INVISIBLE
        geofenceContainer.visibility = View.GONE
        rootContainer.visibility = View.GONE
    }

    override fun setNormalScreen() {
        runOnUI {
            showScreenElements()
            setPlayerNormalConstraints()
        }
    }

    // Rebuilds the normal layout: top under the toolbar, left edge at the parent, and right edge
    // at the guideline on tablets or at the parent on phones. There is no bottom constraint, so
    // the 16:9 ratio sets the height; a 1080 px wide player gets 1080 × 9 / 16 = 607.5 px.
    private fun setPlayerNormalConstraints() {
        val imageButtonConstraint = ConstraintSet()
        imageButtonConstraint.clone(root)
        imageButtonConstraint.clear(com.selvoro.muuandroidv1.R.id.playerContainer)
        imageButtonConstraint.connect(com.selvoro.muuandroidv1.R.id.playerContainer, ConstraintSet.TOP, com.selvoro.muuandroidv1.R.id.toolbar, ConstraintSet.BOTTOM, 0)
        imageButtonConstraint.connect(com.selvoro.muuandroidv1.R.id.playerContainer, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
        imageButtonConstraint.connect(com.selvoro.muuandroidv1.R.id.playerContainer, ConstraintSet.RIGHT, if (isTablet()) br.com.alsavel.android.vsp.R.id.guideline else ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
        imageButtonConstraint.setDimensionRatio(com.selvoro.muuandroidv1.R.id.playerContainer, "16:9")
        imageButtonConstraint.applyTo(root)
    }

    private fun showScreenElements() {
        recyclerview?.visibility = View.VISIBLE
        toolbar.visibility = View.VISIBLE
        geofenceContainer.visibility = View.VISIBLE
        rootContainer.visibility = View.VISIBLE
    }

    // Reads a string resource on whatever thread calls it; it has no runOnUI wrapper.
    override fun getLiveEmptyInformation(): String {
        return getString(R.string.live_list_item_title_empty_state)
    }

    override fun play(simulcast: Simulcast) {
        // Playback goes to the inherited consumptionPresenter, not to this screen's presenter, on
        // a background thread.
        runOnBackground { consumptionPresenter.play(simulcast) }
    }

    override fun setTapume(image: String) {
        runOnUI {
            // Loads the image center-cropped into the cover thumbnail with the placeholder shape,
            // then forwards clicks on the cover to the presenter.
            ImageLoader.loadCenterCrop(this, image, R.drawable.shape_placeholder, playerTapumeThumb)
            playerTapume.setOnClickListener {
                runOnBackground { presenter.onClickTapume() }
            }
        }
    }

    override fun hideRootedLabel() {
        runOnUI {
            TransitionManager.beginDelayedTransition(root)
            geofenceRootCard.visibility = View.GONE
        }
    }

    override fun showRootWarningMessage() {

        runOnUI {
            // Not cancelable, so the button is the only way out; its null listener just dismisses
            // the dialog.
            AlertDialog.Builder(this, R.style.AppTheme_AlertDialogStyle)
                    .setCancelable(false)
                    .setTitle(resources.getString(R.string.root_message_title))
                    .setMessage(resources.getString(R.string.root_message_body))
                    .setPositiveButton(resources.getString(R.string.root_message_button_title), null)
                    .create().show()
        }

    }

    // The same container id that both constraint methods reposition.
    override fun getPlayerContainerID() =  com.selvoro.muuandroidv1.R.id.playerContainer
}
