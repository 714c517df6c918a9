/*
 * Hosts one track-list screen. It reads the track type from the launching intent, adds a
 * UXTrackFragment for that type into the container view, and sets the action bar title to match
 * that type.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.ux

import android.os.Bundle
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ui.DefaultOrientationActivity

class UXTrackActivity : DefaultOrientationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ux_track_activity)

        // If the intent, the extra or the cast fails, the type falls back to HISTORY, so the
        // fragment and title always get a type.
        val type = intent?.getSerializableExtra("UX_TRACK_TYPE_KEY") as? UXTrackType ?: UXTrackType.HISTORY
        supportFragmentManager.beginTransaction()
                .add(com.google.android.material.R.id.container, UXTrackFragment.newInstance(type))
                .commit()

        val title = when(type){
            UXTrackType.HISTORY -> getString(R.string.ux_history_track_name)
            UXTrackType.FAVORITE -> getString(R.string.ux_favorite_track_name)
            UXTrackType.LATER -> getString(R.string.ux_later_track_name)
            UXTrackType.CONTINUE -> getString(R.string.ux_continue_track_name)
        }
        supportActionBar?.title = title
    }
}
