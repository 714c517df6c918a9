/*
 * Sends analytics events to the Facebook SDK. sendEvent copies each parameter into a Bundle as a
 * string and logs each pair as it goes. It then passes the bundle to a logger that is created once
 * from the application context.
 */
package br.com.alsavel.android.vsp.data.manager.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

import br.com.alsavel.android.vsp.domain.analytics.CustomParameter
import br.com.alsavel.android.vsp.domain.analytics.FacebookRepository

import com.facebook.appevents.AppEventsLogger

class FacebookManager(context: Context) : FacebookRepository {

    companion object {
        private const val TAG           = "FACEBOOK_ANALYTICS"
    }

    /**
     * Created once for each manager, from the application context rather than from the context
     * that was passed in.
     */
    private val appEventsLogger: AppEventsLogger = AppEventsLogger.newLogger(context.applicationContext)

    override fun sendEvent(eventName: String, params: List<CustomParameter>) {

        val bundle = Bundle()

        Log.d(TAG, "==================================================")
        Log.d(TAG, "event - $eventName")

        params.forEach{
            Log.d(TAG, "${it.key} - ${it.value}")
            // A repeated key replaces its earlier value in the bundle, but both pairs still appear
            // in the log.
            bundle.putString(it.key, it.value)
        }

        Log.d(TAG, "==================================================")

        appEventsLogger.logEvent(eventName, bundle)
    }
}
