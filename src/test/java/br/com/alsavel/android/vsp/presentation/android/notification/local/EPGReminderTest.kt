/*
 * Robolectric tests for programme reminders set from the EPG. Scheduling through the EPG contents
 * presenter should create an alarm. Sending that alarm's PendingIntent should post the reminder
 * notification. A boot broadcast should set the same alarm again, and a programme after midnight
 * should get an alarm at its own start. Each test calls RoomDB.init on the test application before
 * building the presenter. Scheduling runs on a background thread, so each test polls with waitFor,
 * which drains the main looper between tries so the posted work runs.
 */
package br.com.alsavel.android.vsp.presentation.android.notification.local

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import br.com.alsavel.android.vsp.data.db.RoomDB
import br.com.alsavel.android.vsp.domain.channels.channel.Channel
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.epg.EPGContentsPresenterFactory
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentType
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentViewModel
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class EPGReminderTest {

    /**
     * A view that ignores every callback, because the tests watch only the alarm and notification
     * that the presenter causes, not its screen updates.
     */
    private val noView = object : EPGContentsView {
        override fun updateEPGContents(contents: List<EPGContentViewModel>) {}
        override fun updateCurrentContentHeader(viewModel: EPGContentViewModel) {}
        override fun showCurrentContentHeader() {}
        override fun hideCurrentContentHeader() {}
        override fun setFocusOn(id: Int) {}
        override fun setAnimatedFocusOn(id: Int) {}
        override fun showActivationDialog(epgContent: EPGContentViewModel) {}
        override fun showDeactivationDialog(epgContent: EPGContentViewModel) {}
    }

    @Test
    fun aReminderSetInTheEPGIsShownWhenItsAlarmFiresAndIsSetAgainAfterReboot() {
        val app = RuntimeEnvironment.getApplication()
        // Initialised before the presenter factory runs, so the reminder can be stored and later
        // read back by the boot path.
        RoomDB.init(app)
        val channel = Channel("Canal Um", 0, "", "", "", 7, "canal-um", null, "", false)
        // A FUTURE programme today at 23:59; the alarm it produces is kept in alarm so its trigger
        // time can be compared after the reboot.
        val content = EPGContentViewModel(42, "Jornal da Noite", "", "", "23:59", "23:59", "", false,
                "", "", 0, EPGContentType.FUTURE, Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59) }, 1, false)
        // The activation dialog sets the reminder off the main thread, as Room asks.
        runOnBackground { EPGContentsPresenterFactory.create(noView, channel, app).onClickSchedule(content) }

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The schedule call runs on another thread, so the alarm appears some time later; waitFor
        // allows up to ten seconds.
        waitFor { alarms.peekNextScheduledAlarm() != null }
        val alarm = alarms.peekNextScheduledAlarm()
        val operation = alarm!!.operation!!
        // Sending the PendingIntent delivers what the alarm would deliver; idling the main looper
        // then lets the receiver post its notification.
        operation.send()
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails on zero or on several notifications, so this also checks that the
        // reminder was posted once.
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("canal-um", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Jornal da Noite começa em 5 minutos. Não perca!", shown.extras.getString(Notification.EXTRA_TEXT))
        // The channel named by the notification must have been created.
        assertNotNull(notifications.getNotificationChannel(shown.channelId))

        // A reboot clears the alarms; the boot broadcast sets the saved reminder again.
        (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(operation)
        // Cancelling the same PendingIntent leaves no alarm, so any alarm found next can only come
        // from the boot broadcast.
        assertNull(alarms.peekNextScheduledAlarm())
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        waitFor { alarms.peekNextScheduledAlarm() != null }
        // The alarm set after boot must fire at the same instant as the first one.
        assertEquals(alarm.triggerAtTime, alarms.peekNextScheduledAlarm()!!.triggerAtTime)
    }

    @Test
    fun aReminderForAProgrammeAfterMidnightIsSetForItsOwnStart() {
        val app = RuntimeEnvironment.getApplication()
        RoomDB.init(app)
        val channel = Channel("Canal Um", 0, "", "", "", 7, "canal-um", null, "", false)
        // Tomorrow at 00:30, with seconds and milliseconds left as they are now, so an exact match
        // below means the trigger was taken from this Calendar itself.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 30) }
        val content = EPGContentViewModel(43, "Corujão", "", "", "00:30", "01:30", "", false,
                "", "", 0, EPGContentType.FUTURE, start, 3_600_000, false)
        runOnBackground { EPGContentsPresenterFactory.create(noView, channel, app).onClickSchedule(content) }

        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        waitFor { alarms.peekNextScheduledAlarm() != null }
        assertEquals(start.timeInMillis, alarms.peekNextScheduledAlarm()!!.triggerAtTime)
    }

    /**
     * Polls condition, idling the main looper and sleeping 20 ms between tries; after ten seconds
     * check throws IllegalStateException("timed out").
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
