/*
 * Shows the stored playback quality as a checked radio option and passes later taps to a
 * checked-change listener. onViewCreated builds the presenter from the context, this view and the
 * LOCAL_ARG string (empty when absent), and copies playbackQualityListener into it. The
 * presenter's onViewCreated then runs on a background thread. The checked-change listener is
 * attached on the UI thread only after that call returns, so the option checked while the stored
 * value loads is set before taps are listened for.
 */
package br.com.alsavel.android.vsp.presentation.ui.playbackquality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.factory.presentation.playbackquality.PlaybackSettingsPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI

/**
 * The four playback quality options. The stored one shows checked; a choice is saved and then
 * closes the screen (or the sheet that holds this fragment).
 */
class PlaybackQualitySettingsFragment : Fragment(), PlaybackSettingsView {

    companion object {
        private const val LOCAL_ARG = "LOCAL_ARG"

        fun newInstance(local: String) = PlaybackQualitySettingsFragment().apply {
            arguments = Bundle().apply { putString(LOCAL_ARG, local) }
        }
    }

    /**
     * Set in onViewCreated; reading it before then throws, because it is lateinit.
     */
    internal lateinit var presenter: PlaybackSettingsPresenter

    /**
     * Read once, in onViewCreated, and copied into the presenter; a value assigned after that
     * point never reaches it.
     */
    var playbackQualityListener: PlaybackQualityListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_playback_quality_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = PlaybackSettingsPresenterFactory.create(requireContext(), this, arguments?.getString(LOCAL_ARG) ?: "")
        presenter.playbackQualityListener = playbackQualityListener
        runOnBackground {
            presenter.onViewCreated()
            runOnUI { qualityGroup().setOnCheckedChangeListener(QualityOptionCheckedChangeListener(this)) }
        }
    }

    override fun setAutoOptionSelected() = check(R.id.qualityOptionAuto)

    override fun setHighOptionSelected() = check(R.id.qualityOptionHigh)

    override fun setMediumOptionSelected() = check(R.id.qualityOptionMedium)

    override fun setLowOptionSelected() = check(R.id.qualityOptionLow)

    /**
     * A parent DialogFragment is dismissed; without one, the hosting activity, if there is one,
     * finishes.
     */
    override fun finishPresentingIfNeeded() {
        val sheet = parentFragment as? DialogFragment
        if (sheet != null) sheet.dismiss() else activity?.finish()
    }

    /**
     * presenter.onViewCreated runs inside runOnBackground, so these set...Selected calls may
     * arrive off the UI thread; the check is therefore posted to it.
     */
    private fun check(optionId: Int) = runOnUI { qualityGroup().check(optionId) }

    /**
     * Looked up on each call; requireView() throws once the view has been destroyed.
     */
    private fun qualityGroup() = requireView().findViewById<RadioGroup>(R.id.qualityGroup)
}
