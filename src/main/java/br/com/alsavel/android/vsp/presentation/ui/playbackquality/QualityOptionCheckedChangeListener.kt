/*
 * Maps the checked radio button in the playback quality settings to the matching presenter call.
 * Each call runs through runOnBackground, not directly in the listener callback.
 */
package br.com.alsavel.android.vsp.presentation.ui.playbackquality

import android.widget.RadioGroup
import br.com.alsavel.android.vsp.presentation.runOnBackground
import com.selvoro.muuandroidv1.R

internal class QualityOptionCheckedChangeListener(private val fragment: PlaybackQualitySettingsFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other id does nothing, such as -1 when the group's check is cleared.
        when (checkedId) {
            R.id.qualityOptionAuto -> runOnBackground { fragment.presenter.onAutoOptionSelected() }
            R.id.qualityOptionHigh -> runOnBackground { fragment.presenter.onHighOptionSelected() }
            R.id.qualityOptionMedium -> runOnBackground { fragment.presenter.onMediumOptionSelected() }
            R.id.qualityOptionLow -> runOnBackground { fragment.presenter.onLowOptionSelected() }
        }
    }

}
