/*
 * Factory that returns a new ScheduleManager on every call.
 */
package br.com.alsavel.android.vsp.data.manager.notification.local.schedule

class ScheduleManagerBuilder {
    companion object {
        fun create(): ScheduleManager {
            return ScheduleManager()
        }
    }
}
