/*
 * Receives attribution callbacks from the AppsFlyer SDK. It logs install conversion data and
 * failures, and passes any deep link found in app-open attribution to the supplied callback.
 */
package br.com.alsavel.android.vsp.presentation.ui.appsflyer

import android.util.Log

import com.appsflyer.AppsFlyerConversionListener

class AFConversionListener(val callback: AppsFlyerConversionCallback) : AppsFlyerConversionListener {

    private val TAG : String = "AFConversionListener"

    /**
     * Only logs; install conversion data never reaches the callback.
     */
    override fun onInstallConversionDataLoaded(map: MutableMap<String, String>) {
        for (attrName in map.keys) {
            Log.d(TAG,"attribute: " + attrName + " = " + map[attrName])
        }
    }

    override fun onInstallConversionFailure(error: String) {
        Log.d(TAG,"error getting conversion data: " + error)
    }

    override fun onAppOpenAttribution(map: MutableMap<String, String>) {

        // Forward the deep link value delivered by the attribution
        if (map.containsKey("af_dp")) {
            // Runs only when the af_dp key exists; the value is cast to a non-null String before
            // it is forwarded.
            callback.deeplinkFound(map["af_dp"] as String)
        }

        Log.d(TAG,map.toString())
    }

    override fun onAttributionFailure(error: String) {
        Log.d(TAG,"error onAttributionFailure : " + error)
    }
}
