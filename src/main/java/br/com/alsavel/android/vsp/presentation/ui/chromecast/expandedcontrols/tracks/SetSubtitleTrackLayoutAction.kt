/*
 * Same steps as the audio action, but for subtitles. It shows the subtitle section, binds the two
 * subtitle models to the subtitle1 and subtitle2 radio buttons, and forwards the tag of each newly
 * checked button to the selection listener as a subtitle id.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.tracks

import android.widget.RadioButton
import android.widget.RadioGroup

import br.com.alsavel.android.vsp.R

internal class SetSubtitleTrackLayoutAction(private val fragment: TracksBottomSheetDialogFragment, private val pair: Pair<SubtitleTrackViewModel, SubtitleTrackViewModel>) : () -> Unit {
    override fun invoke() {
        fragment.setSubtitleTrackVisible()
        val subtitle1 = fragment.view!!.findViewById<RadioButton>(R.id.subtitle1)
        fragment.setSubtitleTrackOnRadioButton(subtitle1, pair.first)

        val subtitle2 = fragment.view!!.findViewById<RadioButton>(R.id.subtitle2)
        fragment.setSubtitleTrackOnRadioButton(subtitle2, pair.second)

        fragment.view!!.findViewById<RadioGroup>(R.id.subtitleGroup)
            .setOnCheckedChangeListener { group, checkedId ->
                val newSubtitleSelected = group.findViewById<RadioButton>(checkedId)
                // The cast throws if the checked button's tag is not an Int; the fragment's view
                // must be present, or the !! lookups above throw.
                fragment.selectionListener.onSubtitleSelected(newSubtitleSelected.tag as Int)
            }
    }
}
