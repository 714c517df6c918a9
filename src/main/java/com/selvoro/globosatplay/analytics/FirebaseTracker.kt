/*
 * Sends screen views and events to Firebase Analytics through one shared instance, which init must
 * create before getInstance is called. getInstance attaches the caller's activity through a weak
 * reference. send(screen) logs a custom screen event, reports the current screen only while that
 * activity is still alive, then resets the flow dimensions. Events are logged under their type's
 * name, with category, action and label in the bundle.
 */
package com.selvoro.globosatplay.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.selvoro.globosatplay.analytics.dimension.flow.FlowDimensionSetter
import com.selvoro.globosatplay.analytics.event.Event
import com.selvoro.globosatplay.analytics.event.EventTracker
import com.selvoro.globosatplay.analytics.event.EventType
import com.selvoro.globosatplay.analytics.screen.Screen
import com.selvoro.globosatplay.analytics.screen.ScreenTracker
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.ref.WeakReference

class FirebaseTracker(applicationContext: Context):
        ScreenTracker,
        EventTracker {

    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Held weakly so the shared instance does not keep a finished activity from being collected.
     */
    private var currentActivityRef: WeakReference<Activity>? = null
    private var currentActivity: Activity?
        get() = currentActivityRef?.get()
        set(value) { currentActivityRef = value?.let { WeakReference(it) } }

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
    }

    override fun send(screen: Screen) {
        val bundle =  Bundle()
        bundle.putString(SCREEN_NAME, screen.name)
        bundle.putString(SCREEN_CLASS, screen.className)

        firebaseAnalytics?.logEvent(SCREEN_VIEW, bundle)

        // Skipped when no activity was attached or it has been collected, while the custom event
        // above is still logged.
        currentActivity?.let { firebaseAnalytics?.setCurrentScreen(it, screen.name, null) }

        // Runs after every screen view, passing an empty string for area, offer and destination.
        resetFlowDimensions()

        Log.d(TAG, "$SCREEN_VIEW - $screen")
    }

    override fun send(type: EventType, event: Event) {
        val bundle = Bundle()
        bundle.putString(EVENT_CATEGORY, event.category)
        bundle.putString(EVENT_ACTION, event.action)
        bundle.putString(EVENT_LABEL, event.label)

        firebaseAnalytics?.logEvent(type.type, bundle)

        Log.d(TAG, "${type.type} - $event")
    }

    private val flowDimensionSetter: FlowDimensionSetter by lazy {
        FlowDimensionSetter.make()
    }

    private fun resetFlowDimensions() {
        flowDimensionSetter.run {
            setArea("")
            setOffer("")
            setDestination("")
        }
    }

    companion object {
        private const val TAG = "FIREBASE_ANALYTICS"
        private const val SCREEN_VIEW = "gp_event_screen"
        private const val SCREEN_NAME = "gp_screen_name"
        private const val SCREEN_CLASS = "gp_screen_class"

        private const val EVENT_CATEGORY = "event_category"
        private const val EVENT_ACTION = "event_action"
        private const val EVENT_LABEL = "event_label"

        /**
         * Reading it before init throws UninitializedPropertyAccessException, so getInstance
         * depends on init having run.
         */
        private lateinit var instance: FirebaseTracker

        /**
         * Each call overwrites the activity on the one shared instance, so later screen sends use
         * the last caller's activity.
         */
        fun getInstance(activityRef: WeakReference<Activity>): FirebaseTracker {
            instance.currentActivity = activityRef.get()
            return instance
        }

        fun init(applicationContext: Context) {
            instance = FirebaseTracker(applicationContext)
        }
    }
}
