/*
 * Fills the audio part of the tracks sheet with two radio buttons, one for each model in the pair.
 * It then reports selection changes to the fragment's selection listener as track ids. It runs as
 * a plain callable, and the fragment's view must already exist, because every lookup uses !!.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks

import android.widget.RadioButton
import android.widget.RadioGroup

import br.com.alsavel.android.vsp.R

internal class SetAudioTrackLayoutAction(private val fragment: TracksBottomSheetDialogFragment, private val pair: Pair<AudioTrackViewModel, AudioTrackViewModel>) : () -> Unit {

    override fun invoke() {
        // The section is made visible before its buttons are filled.
        fragment.setAudioTrackVisible()
        val audio1 = fragment.view!!.findViewById<RadioButton>(R.id.audio1)
        fragment.setAudioTrackOnRadioButton(audio1, pair.first)

        val audio2 = fragment.view!!.findViewById<RadioButton>(R.id.audio2)
        fragment.setAudioTrackOnRadioButton(audio2, pair.second)

        fragment.view!!.findViewById<RadioGroup>(R.id.audioGroup)
            .setOnCheckedChangeListener { group, checkedId ->
                val newAudioSelected = group.findViewById<RadioButton>(checkedId)
                // The track id is read from the checked button's tag; the cast throws if that tag
                // is not an Int.
                fragment.selectionListener.onAudioSelected(newAudioSelected.tag as Int)
            }
    }
}
