/*
 * Shows a bottom sheet where the user picks a playback quality from a radio group and hands the
 * choice to a PlaybackQualityController. The dialog is forced open fully expanded when shown. Once
 * the view exists, the controller is built and told that the view is ready, on a background
 * thread. The fragment implements PlaybackQualityView, so the controller can call back to mark the
 * current quality or to close the sheet, and each callback switches to the UI thread. User
 * selections go back to the controller on a background thread.
 */
package com.selvoro.globosatplay.playbackquality.view.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.core.extensions.runOnBackground
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.playbackquality.PlaybackQuality
import com.selvoro.globosatplay.playbackquality.Quality
import com.selvoro.globosatplay.playbackquality.R
import com.selvoro.globosatplay.playbackquality.view.PlaybackQualityController
import com.selvoro.globosatplay.playbackquality.view.PlaybackQualityView
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.fragment_playback_quality.view.*

class PlaybackQualityBottomSheet : BottomSheetDialogFragment(), PlaybackQualityView {

    // Assigned by setController in onViewCreated, and every other use happens after that, so it is
    // never read uninitialized.
    private lateinit var playbackQualityController: PlaybackQualityController

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast expects the superclass to return a BottomSheetDialog; the show listener below
        // casts the dialog the same way.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener(onShowListener)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_playback_quality, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setController()

        runOnBackground { playbackQualityController.onViewCreated() }
    }

    // Opens the bottom sheet fully expanded as soon as it is shown
    private val onShowListener = DialogInterface.OnShowListener {
        // The !! assumes the Material dialog layout contains the design_bottom_sheet frame;
        // BottomSheetBehavior.from needs that view.
        val bottomSheetInternal = (it as BottomSheetDialog).findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)!!
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // Callbacks may come from the background thread that runs the controller, so the toggle is
    // posted to the UI thread.
    override fun showPlaybackQualityOptions(currentQuality: Quality) {
        runOnUI {
            when (currentQuality) {
                Quality.AUTO -> view!!.qualityOptionAuto.toggle()
                Quality.MAX -> view!!.qualityOptionMax.toggle()
                Quality.HIGH -> view!!.qualityOptionHigh.toggle()
                Quality.MEDIUM -> view!!.qualityOptionMedium.toggle()
                Quality.LOW -> view!!.qualityOptionLow.toggle()
            }

            // The listener is attached only after the current option is toggled, so marking the
            // existing quality does not report a selection back to the controller. For example, if
            // the current quality is HIGH, toggling HIGH first sends nothing.
            setRadioGroupChangeListener()
        }
    }

    override fun dismissPlaybackQualityOptions() {
        runOnUI { dismiss() }
    }

    private fun setRadioGroupChangeListener() {
        // Each change of the checked id starts a background task that maps the id to a Quality.
        view!!.qualityRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            runOnBackground {
                // An id that matches none of the five options falls through the when expression,
                // and nothing is sent.
                when (checkedId) {
                    view!!.qualityOptionAuto.id -> {
                        playbackQualityController.playbackQualitySelected(quality = Quality.AUTO)
                    }
                    view!!.qualityOptionMax.id -> {
                        playbackQualityController.playbackQualitySelected(quality = Quality.MAX)
                    }
                    view!!.qualityOptionHigh.id -> {
                        playbackQualityController.playbackQualitySelected(quality = Quality.HIGH)
                    }
                    view!!.qualityOptionMedium.id -> {
                        playbackQualityController.playbackQualitySelected(quality = Quality.MEDIUM)
                    }
                    view!!.qualityOptionLow.id -> {
                        playbackQualityController.playbackQualitySelected(quality = Quality.LOW)
                    }
                }
            }
        }
    }

    // Builds the model with its factory and both analytics senders with the host activity, then
    // creates the controller with this fragment as its view.
    private fun setController() {
        val playbackQualityModel = PlaybackQuality.Factory.make()
        val eventSender = EventSender.Builder()
            .setActivity(activity)
            .build()
        val screenSender = ScreenSender.Builder()
            .setActivity(activity)
            .build()

        playbackQualityController = PlaybackQualityController(this, playbackQualityModel, screenSender, eventSender)
    }
}
