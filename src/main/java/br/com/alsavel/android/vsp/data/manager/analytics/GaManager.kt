/*
 * Sends screen views, events and custom dimensions to Google Analytics through two trackers at
 * once, one built from the specific UA and one from the unified UA. A single instance lives in the
 * companion. initialize must run before instance is read, and each later call to initialize
 * replaces the stored manager. Each send method builds one hit, sends it to both trackers and logs
 * what was sent.
 */
package br.com.alsavel.android.vsp.data.manager.analytics

import android.content.Context
import android.util.Log

import br.com.alsavel.android.vsp.domain.analytics.dimension.DimensionRepository
import br.com.alsavel.android.vsp.domain.analytics.event.Event
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.screen.ScreenRepository

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class GaManager private constructor(applicationContext: Context, specificUA:String, unifiedUA:String)
    : ScreenRepository, EventRepository, DimensionRepository {

    companion object {
        private var manager: GaManager? = null

        private const val TAG           = "GOOGLE_ANALYTICS"
        private const val SPACING_LOG   = "========================================================="
        /**
         * Passed to setLocalDispatchPeriod, which takes seconds, so queued hits are dispatched
         * every 30 minutes.
         */
        private const val SECONDS_HALF_HOUR = 1800

        fun initialize(applicationContext: Context, specificUA:String, unifiedUA:String) {
            manager = GaManager(applicationContext, specificUA, unifiedUA)
        }

        /**
         * Throws RuntimeException until initialize has been called at least once.
         */
        val instance get() = this.manager ?: throw RuntimeException("Not initialized")
    }

    /**
     * Only the specific tracker reports uncaught exceptions. Both trackers collect the advertising
     * ID and have automatic activity tracking off, so screens are recorded only through
     * sendScreen.
     */
    private val specificTracker: Tracker
    private val unifiedTracker: Tracker

    init {

        val analytics = GoogleAnalytics.getInstance(applicationContext)
        analytics.setLocalDispatchPeriod(SECONDS_HALF_HOUR)

        //configura tracker exclusivo da vsp
        specificTracker = analytics.newTracker(specificUA).apply {
            this.enableExceptionReporting(true)
            this.enableAdvertisingIdCollection(true)
            this.enableAutoActivityTracking( false )
        }

        //configura tracker do shell unificado
        unifiedTracker = analytics.newTracker(unifiedUA).apply {
            this.enableExceptionReporting(false)
            this.enableAdvertisingIdCollection(true)
            this.enableAutoActivityTracking( false )
        }

        Log.d(TAG, " \n$SPACING_LOG" +
                            "\nSpecific UA - ${specificUA}" +
                            "\nUnified  UA - ${unifiedUA}" +
                            "\n$SPACING_LOG")

    }

    /**
     * Reads the client ID from the specific tracker only.
     */
    val clientID: String
        get() = specificTracker.get("&cid")

    /**
     * The screen name is set on each tracker before the hit is built, because a screen view hit
     * takes its name from tracker state. The name stays set on both trackers for the hits that
     * follow.
     */
    override fun sendScreen(screenName: String) {

        specificTracker.apply {
            this.setScreenName(screenName)
        }

        unifiedTracker.apply {
            this.setScreenName(screenName)
        }

        val map: Map<String, String> = HitBuilders.ScreenViewBuilder().build()

        specificTracker.send(map)
        unifiedTracker.send(map)

        Log.d(TAG, " \n$SPACING_LOG" +
                            "\nScreenName - ${screenName}" +
                            "\n$SPACING_LOG")
    }

    override fun send(event: Event) {

        val builder = HitBuilders.EventBuilder()
                .setCategory(event.category)
                .setLabel(event.label)

        // When the action is empty it is left unset, so the event is sent with only a category and
        // a label.
        if (event.action.isNotEmpty()) {
            builder.setAction(event.action)
        }

        val map: Map<String, String> = builder.build()

        specificTracker.send(map)
        unifiedTracker.send(map)

        Log.d(TAG, " \n$SPACING_LOG" +
                            "\nEvent - ${event}" +
                            "\n$SPACING_LOG")
    }

    override fun setDimension(dimensions: Map<Int, String>) {

        val builder = HitBuilders.EventBuilder()

        // Each entry sets the dimension at its index, e.g. {1="gold"} sets dimension 1 to "gold".
        // An empty map sends an event hit that carries no dimensions.
        dimensions.forEach {
            builder.setCustomDimension(it.key, it.value)
        }

        Log.d(TAG, " \n$SPACING_LOG" +
                            "\nDimension - ${dimensions}" +
                            "\n$SPACING_LOG")

        // build is called once per tracker, so each tracker receives its own map made from the
        // same builder.
        specificTracker.send(builder.build())
        unifiedTracker.send(builder.build())
    }
}
