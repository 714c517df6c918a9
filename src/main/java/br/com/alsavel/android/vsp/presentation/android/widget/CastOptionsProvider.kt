/*
 * Supplies the Cast framework's configuration. It reads the receiver application id from a string
 * resource and enables resuming a saved session. It sends both the media notification and the
 * expanded controller to ExpandedControlsActivity.
 */
package br.com.alsavel.android.vsp.presentation.android.widget

import android.content.Context
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ui.chromecast.expandedcontrols.ExpandedControlsActivity
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder()
                .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
                .build()

        val mediaOptions = CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
                .build()

        // With setResumeSavedSession(true) the framework may rejoin a previously saved session on
        // start.
        return CastOptions.Builder()
                .setResumeSavedSession(true)
                .setReceiverApplicationId(context.resources.getString(R.string.cast_app_id))
                .setCastMediaOptions(mediaOptions)
                .build()
    }

    /**
     * No additional session providers; the Nothing? return type allows only null.
     */
    override fun getAdditionalSessionProviders(context: Context): Nothing? {
        return null
    }
}
