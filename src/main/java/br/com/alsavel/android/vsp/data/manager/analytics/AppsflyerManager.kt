/*
 * Forwards analytics events to the AppsFlyer SDK. sendEvent turns the list of key/value parameters
 * into a map and passes it, with the held context, to the shared AppsFlyerLib instance. It then
 * writes the event name and map to the debug log between separator lines.
 */
package br.com.alsavel.android.vsp.data.manager.analytics

import android.content.Context
import android.util.Log

import br.com.alsavel.android.vsp.domain.analytics.AppsflyerRepository
import br.com.alsavel.android.vsp.domain.analytics.CustomParameter

import com.appsflyer.AppsFlyerLib

import java.lang.ref.WeakReference

class AppsflyerManager(context: Context) : AppsflyerRepository {

    companion object {
        private const val TAG           = "APPSFLYER_ANALYTICS"
    }

    /**
     * Held weakly, so the manager does not keep the context alive. If the context has been
     * collected, trackEvent receives null in its place.
     */
    private val contextRef = WeakReference(context)

    override fun sendEvent(eventName: String, parameters: List<CustomParameter>) {

        val eventValue = convertEntitiesToMutableMap(parameters)

        AppsFlyerLib.getInstance().trackEvent(contextRef.get(), eventName, eventValue)

        log(eventName, eventValue)
    }

    /**
     * A later entry overwrites an earlier one with the same key, e.g. [(a,1),(a,2)] yields {a=2}.
     * An empty list gives an empty map.
     */
    private fun convertEntitiesToMutableMap(parameters: List<CustomParameter>): Map<String, Any> {
        val map = mutableMapOf<String, Any>()

        parameters.forEach{
            map[it.key] = it.value
        }

        return map
    }

    private fun log(eventName: String, eventValue: Map<String, Any>) {
        Log.d(TAG, "==================================================")
        Log.d(TAG, "event - $eventName")
        Log.d(TAG, eventValue.toString())
        Log.d(TAG, "==================================================")
    }
}
