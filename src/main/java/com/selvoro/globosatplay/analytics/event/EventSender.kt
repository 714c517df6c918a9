/*
 * Declares one send call per analytics interaction, mirroring the setters of Event.Builder, plus a
 * nested Builder that assembles an implementation. Callers pass an Activity to setActivity and
 * then call build. Build creates a CdConnection from that Activity and obtains a FirebaseTracker
 * for the same reference. It hands both, together with the in-memory dimension repository, to
 * EventSenderImpl.
 */
package com.selvoro.globosatplay.analytics.event

import android.app.Activity
import com.selvoro.globosatplay.analytics.FirebaseTracker
import com.selvoro.globosatplay.analytics.dimension.cdconnection.CdConnection
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository
import com.selvoro.globosatplay.analytics.dimension.repository.MemoryDimensionRepository
import com.selvoro.globosatplay.analytics.event.clickquality.ClickQuality
import java.lang.ref.WeakReference
import java.util.Date

interface EventSender {

    fun sendClickEpgDate()
    fun sendClickEpgDetails(startTime: Date, programName: String)

    fun sendClickChannel(programName: String)
    fun sendClickConnectionless()
    fun sendClickQuality(quality: ClickQuality)
    fun sendFullscreen(isFullscreen: Boolean, channelSlug: String)
    fun sendClickMenuNow()
    fun sendClickMenuExplore()
    fun sendClickMenuAccount()

    fun sendClickAppReviewSubmitReview()
    fun sendClickAppReviewSubmitComment()
    fun sendClickAppReviewNotNow()
    fun sendChannelNavigationClick(channelSlug: String, position: Int, contentName: String, contentId: Int)
    fun sendEpgDetailWatchNowButtonPrint()
    fun sendEpgDetailWatchNowButtonClick()
    fun sendTapumeNonInteractionEvent(channelSlug: String)
    fun sendContactUsClickEvent()
    fun sendShareClick(videoTitle: String?, videoId : Int?)
    /**
     * Because the default for objective is declared on the interface, callers going through
     * EventSender get null when they omit it; overriding implementations cannot declare their own
     * default.
     */
    fun sendTapumeClickEvent(channelSlug: String, label: String, objective: String? = null)
    fun sendMyListAdd(titleId: String)
    fun sendMyListRemove(titleId: String)
    fun sendTitleClickAtGrid(titleId: String?,  titleHeadline: String?, gridPosition: Int?, itemPosition: Int?)

    class Builder {
        // Being lateinit, calling build before setActivity throws
        // UninitializedPropertyAccessException. The reference is weak, so this field does not by
        // itself keep the Activity alive. A null Activity still yields a reference whose get
        // returns null.
        private lateinit var activityRef: WeakReference<Activity>

        fun build(): EventSender {
            val cdConnection = CdConnection.Builder().setContext(activityRef.get()).build()
            val analytics: EventTracker = FirebaseTracker.getInstance(activityRef)
            // Referenced without a constructor call, so every sender built here shares the same
            // repository instance.
            val dimensionRepository: DimensionRepository = MemoryDimensionRepository
            return EventSenderImpl(analytics, cdConnection, dimensionRepository)
        }

        fun setActivity(activity: Activity?): Builder = this.apply {
            this.activityRef = WeakReference(activity)
        }

    }

}
