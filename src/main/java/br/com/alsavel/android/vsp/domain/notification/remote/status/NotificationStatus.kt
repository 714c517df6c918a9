/*
 * These are the results of GetNotificationStatus; SYSTEM_DISABLED comes only from the Android
 * check.
 */
package br.com.alsavel.android.vsp.domain.notification.remote.status

enum class NotificationStatus {
    ENABLED,
    DISABLE,
    SYSTEM_DISABLED
}
