/*
 * Shows a dialog for choosing playback quality and acts as the view for a
 * PlaybackQualityController. show() displays the dialog, builds the controller from a
 * PlaybackQuality made by its factory plus event and screen senders tied to the activity, then
 * calls onViewCreated inside runOnBackground. The controller answers through
 * showPlaybackQualityOptions. That method checks the radio button for the current quality inside
 * activity.runOnUI and only then attaches the change listener. Each later choice goes back to
 * playbackQualitySelected inside runOnBackground.
 */
package com.selvoro.globosatplay.playbackquality.view.alertdialog

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.selvoro.globosatplay.analytics.event.EventSender
import com.selvoro.globosatplay.analytics.screen.ScreenSender
import com.selvoro.globosatplay.core.extensions.runOnBackground
import com.selvoro.globosatplay.core.extensions.runOnUI
import com.selvoro.globosatplay.playbackquality.PlaybackQuality
import com.selvoro.globosatplay.playbackquality.Quality
import com.selvoro.globosatplay.playbackquality.R
import com.selvoro.globosatplay.playbackquality.view.PlaybackQualityController
import com.selvoro.globosatplay.playbackquality.view.PlaybackQualityView

class PlaybackQualityDialog(private val activity: Activity): PlaybackQualityView {
    /**
     * Built once in init from the layout, so every show() reuses the same views and radio state.
     */
    private val dialog: AlertDialog
    /**
     * Assigned only in setController; any read before show() throws because the lateinit property
     * is still unassigned.
     */
    private lateinit var playbackQualityController: PlaybackQualityController

    init {
        val builder = AlertDialog.Builder(activity)
        builder.setView(R.layout.fragment_playback_quality)
        dialog = builder.create()
    }

    fun show() {
        // The dialog is shown first because an AlertDialog's layout views exist only after show(),
        // so the findViewById!! calls would throw earlier.
        dialog.show()

        // The controller must exist before onViewCreated runs, since the lateinit property is read
        // there.
        setController()
        runOnBackground {
            playbackQualityController.onViewCreated()
        }
    }

    override fun showPlaybackQualityOptions(currentQuality: Quality) {
        activity.runOnUI {
            // Any Quality value without a branch here leaves no button checked.
            when(currentQuality) {
                Quality.AUTO -> dialog.findViewById<RadioButton>(R.id.qualityOptionAuto)!!.toggle()
                Quality.MAX -> dialog.findViewById<RadioButton>(R.id.qualityOptionMax)!!.toggle()
                Quality.HIGH -> dialog.findViewById<RadioButton>(R.id.qualityOptionHigh)!!.toggle()
                Quality.MEDIUM -> dialog.findViewById<RadioButton>(R.id.qualityOptionMedium)!!.toggle()
                Quality.LOW -> dialog.findViewById<RadioButton>(R.id.qualityOptionLow)!!.toggle()
                else -> {}
            }
            // Attached after the toggle so the initial check does not fire the listener and report
            // the current quality back as a new selection.
            setRadioGroupChangeListener()
        }
    }

    override fun dismissPlaybackQualityOptions() {
        dialog.dismiss()
    }

    private fun setRadioGroupChangeListener() {
        dialog.findViewById<RadioGroup>(R.id.qualityRadioGroup)!!.setOnCheckedChangeListener { _, checkedId ->
            runOnBackground {
                // Each branch compares checkedId with a button's id, which equals its R.id value;
                // an id matching none does nothing.
                when (checkedId) {
                    dialog.findViewById<RadioButton>(R.id.qualityOptionAuto)!!.id -> playbackQualityController.playbackQualitySelected(Quality.AUTO)
                    dialog.findViewById<RadioButton>(R.id.qualityOptionMax)!!.id -> playbackQualityController.playbackQualitySelected(Quality.MAX)
                    dialog.findViewById<RadioButton>(R.id.qualityOptionHigh)!!.id -> playbackQualityController.playbackQualitySelected(Quality.HIGH)
                    dialog.findViewById<RadioButton>(R.id.qualityOptionMedium)!!.id -> playbackQualityController.playbackQualitySelected(Quality.MEDIUM)
                    dialog.findViewById<RadioButton>(R.id.qualityOptionLow)!!.id -> playbackQualityController.playbackQualitySelected(Quality.LOW)
                }
            }
        }
    }

    private fun setController() {
        // Every show() builds a new controller and new senders, replacing the previous ones.
        val playbackQuality = PlaybackQuality.Factory.make()
        val eventSender = EventSender.Builder()
            .setActivity(activity)
            .build()
        val screenSender = ScreenSender.Builder()
            .setActivity(activity)
            .build()

        playbackQualityController = PlaybackQualityController(
            this,
            playbackQuality,
            screenSender,
            eventSender
        )
    }
}
