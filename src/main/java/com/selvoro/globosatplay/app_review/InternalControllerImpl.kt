/*
 * Counts seconds in a way that survives restarts. start reloads the saved count from shared
 * preferences, using the activity given to setActivity, then schedules a task that adds one to the
 * count each second and saves it again. stop halts the counting. setActivity must run before
 * start, because activityRef is lateinit. If the activity has already been collected, start
 * schedules nothing.
 */
package com.selvoro.globosatplay.app_review

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class InternalControllerImpl : InternalController {

    companion object {
        const val DEFAULT_LOCAL_COUNTER = 0
        const val TIMER_TO_SHOW_DIALOG = 2700
        const val DAYS_TO_SHOW_DIALOG_AGAIN = 120 // 120 days (~ 4 months)
    }

    private lateinit var activityRef: WeakReference<Activity>
    private var timer: Timer = Timer()
    var localCounter: Int = DEFAULT_LOCAL_COUNTER

    override fun setActivity(activity: Activity) {
        this.activityRef = WeakReference(activity)
    }

    override fun start() {
        timer.cancel()
        // A cancelled Timer cannot schedule again, so start swaps in a fresh one; calling start
        // twice therefore never runs two counting tasks.
        timer = Timer()
        activityRef.get()?.let { activity ->

            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences(activity.getString(R.string.shared_preference_key), Context.MODE_PRIVATE)

            localCounter = sharedPreferences.getInt(activity.getString(R.string.shared_preferences_timer_app_review), DEFAULT_LOCAL_COUNTER)

            // Counts elapsed seconds and persists the value on every tick
            val timerKey = activity.getString(R.string.shared_preferences_timer_app_review)
            val timerTask: TimerTask = object : TimerTask() {
                override fun run() {
                    localCounter++
                    sharedPreferences.edit().putInt(timerKey, localCounter).apply()
                }
            }
            // With zero delay the first tick fires at once, so a saved 10 becomes 11 immediately.
            timer.scheduleAtFixedRate(timerTask, 0, 1000)
        }
    }

    override fun stop() {
        timer.cancel()
    }
}
