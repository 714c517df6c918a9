/*
 * Stores the flag that SetNotificationStatus passes to it.
 */
package br.com.alsavel.android.vsp.domain.notification.remote.status

interface SetNotificationStatusRepository {

    fun setNotificationEnabled(enabled: Boolean)
}
