/*
 * Runs the Cast expanded controller screen with a tracks button that the presenter switches on.
 * onCreate takes the first controller button slot, shows it greyed out, then starts the presenter
 * through runOnBackground. The presenter answers through the TracksView methods: it enables the
 * button, opens the bottom sheet and passes track pairs to it. Button clicks and selections that
 * arrive through TrackSelectionListener go back to the presenter through runOnBackground.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols

import android.graphics.Color
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteButton
import android.view.Menu
import android.view.View
import android.widget.ImageView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.factory.presentation.chromecast.TracksPresenterFactory
import br.com.alsavel.android.vsp.presentation.ui.chromecast.dialog.CustomMediaRouteDialogFactory
import br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks.AudioTrackViewModel
import br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks.SubtitleTrackViewModel
import br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks.TracksBottomSheetDialogFragment
import br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks.TracksPresenter
import br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks.TracksView

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

import kotlin.Pair

class ExpandedControlsActivity : ExpandedControllerActivity(), TracksView, TrackSelectionListener {
    private lateinit var tracksButton: ImageView

    /**
     * Built during construction with this activity as its view, so it exists before onCreate runs.
     */
    internal val presenter: TracksPresenter = TracksPresenterFactory.make(this)
    /**
     * One sheet instance is reused for every showing and receives every track update.
     */
    private val trackBottomSheet = TracksBottomSheetDialogFragment()

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_cast, menu)
        setUpMediaRouteButton(menu)
        return true
    }

    private fun setUpMediaRouteButton(menu: Menu?) {
        // Connects the Cast button to the menu item. Its action view is then cast to
        // MediaRouteButton, so the menu item must use that view type or the cast throws.
        val mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        val mediaRouteButton = mediaRouteMenuItem.actionView as MediaRouteButton
        mediaRouteButton.dialogFactory = CustomMediaRouteDialogFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setTracksButtonDisabled, which reads the lateinit tracksButton.
        setupTracksButton()
        setTracksButtonDisabled()
        tellPresenterTheViewWasCreated()
    }

    private fun tellPresenterTheViewWasCreated() = runOnBackground { presenter.onCreate() }

    override fun showTracksButton() = runOnUI {
        setTracksButtonEnabled()
        // The click listener is attached only here, so the button does nothing until the presenter
        // calls showTracksButton.
        setupTracksButtonClickListener()
    }

    private fun setTracksButtonEnabled() =
            tracksButton.setImageResource(R.drawable.ic_subtitles_white_24dp)

    private fun setupTracksButtonClickListener() {
        tracksButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) = runOnBackground { presenter.onTrackButtonClick() }
        })
    }

    private fun setTracksButtonDisabled() =
            tracksButton.setImageResource(R.drawable.ic_subtitles_white_disable_24dp)

    private fun setupTracksButton() {
        // Index 0 selects the first of the button slots laid out by the Cast expanded controller.
        tracksButton = getButtonImageViewAt(0)
        tracksButton.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun showTrackOptions() = runOnUI {
        trackBottomSheet.show(supportFragmentManager, "TrackBottomSheetDialogFragment")
    }

    /**
     * Passes the pair to the sheet on the calling thread, whether or not the sheet is showing.
     */
    override fun updateSubtitleTracks(subtitleTracks: Pair<SubtitleTrackViewModel, SubtitleTrackViewModel>) {
        trackBottomSheet.updateSubtitleTracks(subtitleTracks)
    }

    override fun updateAudioTracks(audioTracks: Pair<AudioTrackViewModel, AudioTrackViewModel>) {
        trackBottomSheet.updateAudioTracks(audioTracks)
    }

    /**
     * Selections reach the presenter by id through runOnBackground, in the same way as the click
     * handler.
     */
    override fun onSubtitleSelected(id: Int) = runOnBackground { presenter.onSubtitleSelected(id) }

    override fun onAudioSelected(id: Int) = runOnBackground { presenter.onAudioSelected(id) }
}
