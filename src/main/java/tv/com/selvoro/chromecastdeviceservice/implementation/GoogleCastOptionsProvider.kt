/*
 * Supplies the Cast framework's options: the receiver app id from the companion's applicationId,
 * media options with no notification, and no additional session providers.
 */
package tv.com.selvoro.chromecastdeviceservice.implementation

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions

/**
 * Chromecast options.
 */
class GoogleCastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context?): CastOptions {
        return CastOptions.Builder()
                .setReceiverApplicationId(applicationId)
                .setCastMediaOptions(
                        CastMediaOptions.Builder()
                                .setNotificationOptions(null)
                                .build()
                )
                .build()
    }

    override fun getAdditionalSessionProviders(context: Context?): List<SessionProvider> {
        return arrayListOf()
    }

    companion object {
        /**
         * Read each time getCastOptions runs, so it must be assigned before the Cast framework
         * first asks for options.
         */
        internal var applicationId: String = ""
    }

}
