/*
 * Sends screen views and events to Google Analytics through one Tracker and exposes its client id.
 * For both kinds of hit the dimensions are split by key. Keys containing "-m" become custom
 * metrics, indexed by the number before the first dash, with the value parsed as a float. The rest
 * become custom dimensions whose whole key is the slot number. init must run before instance is
 * read.
 */
package com.selvoro.globosatplay.analytics

import android.content.Context
import android.util.Log
import com.selvoro.globosatplay.analytics.dimension.Dimension
import com.selvoro.globosatplay.analytics.dimension.cdclientid.ClientIdRepository
import com.selvoro.globosatplay.analytics.event.Event
import com.selvoro.globosatplay.analytics.event.EventTracker
import com.selvoro.globosatplay.analytics.event.EventType
import com.selvoro.globosatplay.analytics.screen.Screen
import com.selvoro.globosatplay.analytics.screen.ScreenTracker
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class GATracker private constructor(appContext: Context, ua: String) :
        ScreenTracker,
        EventTracker,
        ClientIdRepository {

    private val tracker: Tracker

    init {
        val analytics = GoogleAnalytics.getInstance(appContext)
        // Stored hits are dispatched in batches every 1800 seconds.
        analytics.setLocalDispatchPeriod(1800)

        tracker = analytics.newTracker(ua)
        tracker.apply {
            enableExceptionReporting(true)
            enableAdvertisingIdCollection(true)
            // Automatic activity tracking is off, so screen views come only from send(screen).
            enableAutoActivityTracking(false)
        }

        Log.d(TAG, ua)
    }

    override fun send(screen: Screen) {
        val builder = HitBuilders.ScreenViewBuilder()

        // Metrics are found first so filterDimensions can leave them out. For example, key "5"
        // with value "a" and key "3-m" with value "2" give dimension 5 = "a" and metric 3 = 2.0.
        val metrics = screen.dimensions.filterMetrics()
        screen.dimensions
                .filterDimensions(metrics)
                .forEach { builder.setCustomDimension(it.getDimensionSlot(), it.value) }
        metrics.forEach { builder.setCustomMetric(it.getMetricKey(), it.getMetricValue()) }

        val data = builder.build()

        // The screen name is set on the tracker itself, so it stays attached to later hits,
        // including events.
        tracker.setScreenName(screen.name)
        tracker.send(data)

        Log.d(TAG, screen.toString())
    }

    override fun send(type: EventType, event: Event) {
        val builder = HitBuilders
                .EventBuilder()
                .setCategory(event.category)
                .setAction(event.action)
                .setLabel(event.label)

        val metrics = event.dimensions.filterMetrics()
        event.dimensions
                .filterDimensions(metrics)
                .forEach { builder.setCustomDimension(it.getDimensionSlot(), it.value) }
        metrics.forEach { builder.setCustomMetric(it.getMetricKey(), it.getMetricValue()) }

        val data = builder.build()

        tracker.send(data)

        Log.d(TAG, event.toString())
    }

    /**
     * Reads the client id field from the tracker, falling back to an empty string when it is
     * unset.
     */
    override val clientId: String
        get() = tracker.get("&cid") ?: ""

    /**
     * Relies on Dimension equality, so every element equal to any metric is dropped.
     */
    private fun List<Dimension>.filterDimensions(metrics: List<Dimension>): List<Dimension> {
        val dimensions = arrayListOf<Dimension>()
        forEach { element ->
            if (!metrics.contains(element)) dimensions.add(element)
        }

        return dimensions
    }

    /**
     * Matches "-m" anywhere in the key, not only at its end.
     */
    private fun List<Dimension>.filterMetrics(): List<Dimension> {
        val dimensions = arrayListOf<Dimension>()
        forEach { element ->
            if (element.key.contains("-m")) dimensions.add(element)
        }

        return dimensions
    }

    /**
     * A key that is not a plain integer throws NumberFormatException and the whole send fails.
     */
    private fun Dimension.getDimensionSlot(): Int {
        return key.toInt()
    }

    /**
     * Takes the text before the first dash, so "3-m" gives 3.
     */
    private fun Dimension.getMetricKey(): Int {
        return key.split("-")[0].toInt()
    }

    /**
     * A value that is not numeric throws NumberFormatException.
     */
    private fun Dimension.getMetricValue(): Float {
        return value.toFloat()
    }

    companion object {
        private const val TAG = "GOOGLE_ANALYTICS"

        lateinit var instance: GATracker

        fun init(appContext: Context, ua: String) {
            instance = GATracker(appContext, ua)
        }
    }
}
