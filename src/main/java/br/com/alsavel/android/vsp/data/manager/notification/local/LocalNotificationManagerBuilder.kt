/*
 * Creates a LocalNotificationManager from a Context and returns the concrete type, not the
 * repository interface.
 */
package br.com.alsavel.android.vsp.data.manager.notification.local

import android.content.Context

class LocalNotificationManagerBuilder {
    companion object {
        fun create(context: Context) =
            LocalNotificationManager(context)
    }
}
