/*
 * Builds SetNotificationStatus on the manager from UrbanAirshipManagerFactory; unlike
 * GetNotificationStatusFactory it takes no context because no AndroidManager is involved.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.notification.remote

import br.com.alsavel.android.vsp.domain.notification.remote.status.SetNotificationStatus
import br.com.alsavel.android.vsp.presentation.factory.data.manager.notification.UrbanAirshipManagerFactory

object SetNotificationStatusFactory {
    fun create(): SetNotificationStatus {
        return SetNotificationStatus(UrbanAirshipManagerFactory.create())
    }
}
