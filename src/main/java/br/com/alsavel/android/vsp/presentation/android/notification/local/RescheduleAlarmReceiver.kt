/*
 * Listens for the boot-completed broadcast and then runs the use case that schedules the local
 * notifications again, since system alarms are cleared when the device restarts.
 */
package br.com.alsavel.android.vsp.presentation.android.notification.local

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import br.com.alsavel.android.vsp.presentation.factory.domain.notification.local.RescheduleLocalNotificationAfterRebootFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground

class RescheduleAlarmReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.isIntentForReboot()) {
            context.rescheduleLocalNotification()
        }
    }

    private fun Intent.isIntentForReboot() :Boolean =
            action.equals("android.intent.action.BOOT_COMPLETED", true)

    private fun Context.rescheduleLocalNotification() {
        runOnBackground {
            RescheduleLocalNotificationAfterRebootFactory.create(this).execute()
        }
    }

}
