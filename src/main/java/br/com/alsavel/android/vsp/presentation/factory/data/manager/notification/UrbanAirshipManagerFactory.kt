/*
 * Returns a new UrbanAirshipManager on each call; no Context or resource values are needed.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.notification

import br.com.alsavel.android.vsp.data.manager.notification.remote.UrbanAirshipManager

object UrbanAirshipManagerFactory {

    fun create() : UrbanAirshipManager {
        return UrbanAirshipManager()
    }
}
