/*
 * Builds GetNotificationStatus from the remote push manager supplied by UrbanAirshipManagerFactory
 * and an AndroidManager wrapping the given context; being a Kotlin object, it exposes create
 * without a companion.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.notification.remote

import android.content.Context

import br.com.alsavel.android.vsp.data.manager.android.AndroidManager
import br.com.alsavel.android.vsp.domain.notification.remote.status.GetNotificationStatus
import br.com.alsavel.android.vsp.presentation.factory.data.manager.notification.UrbanAirshipManagerFactory

object GetNotificationStatusFactory {
    fun create(context: Context): GetNotificationStatus {
        return GetNotificationStatus(
                UrbanAirshipManagerFactory.create(),
                AndroidManager(context))
    }
}
