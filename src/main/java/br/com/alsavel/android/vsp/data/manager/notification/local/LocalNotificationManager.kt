/*
 * Schedules and cancels alarms that later broadcast a notification payload to this app.
 * scheduleNotification wraps the schedule's title and slug in a NotificationEPGContent inside a
 * Bundle and registers a broadcast PendingIntent keyed by the schedule id. unScheduleNotification
 * rebuilds a matching PendingIntent from the same action, package and id, then cancels it. Extras
 * take no part in PendingIntent matching, so the cancel intent carries none.
 */
package br.com.alsavel.android.vsp.data.manager.notification.local

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import br.com.alsavel.android.vsp.data.manager.notification.NotificationEPGContentMapper
import br.com.alsavel.android.vsp.domain.notification.local.LocalNotificationRepository
import br.com.alsavel.android.vsp.domain.ux.Schedule

import java.lang.ref.WeakReference

class LocalNotificationManager(context: Context) : LocalNotificationRepository
{
    // Held weakly, so this manager does not keep the Context from being garbage collected.
    private val contextRef = WeakReference(context)

    override fun scheduleNotification(schedule: Schedule) {
        val alarmManager = contextRef.get()?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Explicit to this app: receivers declared in the manifest get no implicit broadcasts.
        val intent = Intent(INTENT_ACTION).setPackage(contextRef.get()?.packageName)
        val bundle = Bundle()
        // The parcelable is nested in a Bundle stored under BUNDLE_EXTRA, so the receiving side
        // must unwrap both keys.
        bundle.putParcelable(EPGCONTENT_EXTRA, NotificationEPGContentMapper.from(schedule.title, schedule.channelSlug))
        intent.putExtra(BUNDLE_EXTRA, bundle)

        // schedule.id is the request code that tells alarms apart. Scheduling the same id again
        // yields the same PendingIntent; FLAG_UPDATE_CURRENT swaps in the new extras, and the new
        // alarm replaces the old one.
        val pendingIntent = PendingIntent.getBroadcast(
                contextRef.get(),
                schedule.id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT)

        // From API 19, set() may be batched and delayed, so setExact keeps the time. RTC_WAKEUP
        // reads schedule.time as wall-clock milliseconds and wakes the device.
        if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, schedule.time, pendingIntent)
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, schedule.time, pendingIntent)
        }
    }

    override fun unScheduleNotification(id: Int, title: String, channelSlug: String) {
        val alarmManager = contextRef.get()?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Explicit to this app: receivers declared in the manifest get no implicit broadcasts.
        val intent = Intent(INTENT_ACTION).setPackage(contextRef.get()?.packageName)

        // Matches the scheduled alarm only when id and action are the same as those used in
        // scheduleNotification.
        val pendingIntent = PendingIntent.getBroadcast(
                contextRef.get(),
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        alarmManager.cancel(pendingIntent)
    }

    companion object {
        const val INTENT_ACTION = "br.com.alsavel.LOCAL_NOTIFICATION_SCHEDULE"
        const val EPGCONTENT_EXTRA = "br.com.alsavel.EPGCONTENT_EXTRA"
        const val BUNDLE_EXTRA = "br.com.alsavel.BUNDLE_EXTRA"
    }
}
