/*
 * Gives the media route button the two themed dialog fragments, so the chooser and the controller
 * both open with CastDialogTheme.
 */
package br.com.alsavel.android.vsp.presentation.ui.chromecast.dialog

import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory

class CustomMediaRouteDialogFactory : MediaRouteDialogFactory() {

    /**
     * Each call returns a new fragment; none is cached or reused.
     */
    override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment {
        return CustomMediaRouteControllerDialogFragment()
    }

    override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment {
        return CustomMediaRouteChooserDialogFragment()
    }

}
