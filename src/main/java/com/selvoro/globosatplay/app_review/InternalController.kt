/*
 * Declares an activity-bound start/stop controller with one lazily created shared instance.
 */
package com.selvoro.globosatplay.app_review

import android.app.Activity

interface InternalController {
    fun setActivity(activity: Activity)
    fun start()
    fun stop()

    companion object {
        val instance: InternalController by lazy { InternalControllerImpl() }
    }
}
