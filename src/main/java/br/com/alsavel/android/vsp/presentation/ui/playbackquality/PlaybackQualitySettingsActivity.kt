/*
 * Sets the toolbar as the action bar with an Up arrow, adds the options fragment built with the
 * settings string and closes on Up.
 */
package br.com.alsavel.android.vsp.presentation.ui.playbackquality

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import br.com.alsavel.android.vsp.R

/**
 * The playback quality settings opened from the profile: a toolbar over the options fragment.
 */
class PlaybackQualitySettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback_quality_settings)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.content, PlaybackQualitySettingsFragment.newInstance(getString(R.string.settings_local)))
                    .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up just finishes, which returns to whatever screen started this activity.
        finish()
        return true
    }
}
