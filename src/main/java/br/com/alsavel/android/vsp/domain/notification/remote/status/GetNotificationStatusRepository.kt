/*
 * Gives the app-level flag that GetNotificationStatus reads after the system check.
 */
package br.com.alsavel.android.vsp.domain.notification.remote.status

interface GetNotificationStatusRepository {

    fun areNotificationEnabled(): Boolean
}
