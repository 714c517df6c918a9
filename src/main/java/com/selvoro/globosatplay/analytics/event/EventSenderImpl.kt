/*
 * Turns user actions into analytics events and passes them to an EventTracker. Each public method
 * follows the same steps: cdConnection.set(), then repository.get with a list of numeric-string
 * dimension keys, then an Event.Builder with those dimensions and one action setter, then
 * tracker.send. Most methods read the shared applicationKeys list. The channel, EPG date, EPG
 * details and watch-now methods build their own longer lists inline. sendTapumeNonInteractionEvent
 * is the only method here that sends EventType.NON_INTERACTION; all others send EventType.EVENT.
 */
package com.selvoro.globosatplay.analytics.event

import com.selvoro.globosatplay.analytics.dimension.cdconnection.CdConnection
import com.selvoro.globosatplay.analytics.dimension.repository.DimensionRepository
import com.selvoro.globosatplay.analytics.event.clickquality.ClickQuality
import com.selvoro.globosatplay.core.extensions.safeLet
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every field is a val set once at construction, so this class holds no mutable state of its own
 * between calls.
 */
class EventSenderImpl(
    private val tracker: EventTracker,
    private val cdConnection: CdConnection,
    private val repository: DimensionRepository
) : EventSender {
    /**
     * This is the default dimension key set, with twelve keys, read by every method that does not
     * build its own list. Unlike each inline list in this class, it leaves out "97". Adding a key
     * here changes the dimensions of all those events at once.
     */
    private val applicationKeys = listOf(
        "1",
        "14",
        "19",
        "36",
        "40",
        "90",
        "94",
        "95",
        "96",
        "98",
        "99",
        "200"
    )

    override fun sendClickMenuNow() {
        // cdConnection.set() runs before the dimensions are read on the next line, so that read
        // always comes after it. Every sender in this class keeps this
        // order.
        cdConnection.set()
        // Dimensions are fetched on each call rather than stored, so an event carries whatever the
        // repository holds at send time, after the set() above.
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .setMenuClickNow()
            .build()
        // Sending is the last step, so an exception thrown by set() or repository.get stops the
        // event before it reaches the tracker.
        tracker.send(EventType.EVENT, event)
    }

    override fun sendClickAppReviewSubmitReview() {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .setAppReviewClickSubmitReview()
            .build()
        tracker.send(EventType.EVENT, event)
    }

    override fun sendClickAppReviewSubmitComment() {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .setAppReviewClickSubmitComment()
            .build()
        tracker.send(EventType.EVENT, event)
    }

    override fun sendClickAppReviewNotNow() {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .setAppReviewClickNotNow()
            .build()
        tracker.send(EventType.EVENT, event)
    }

    override fun sendClickMenuExplore() {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .setMenuClickExplore()
            .build()
        tracker.send(EventType.EVENT, event)
    }

    override fun sendClickMenuAccount() {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .setMenuClickAccount()
            .build()
        tracker.send(EventType.EVENT, event)
    }

    override fun sendClickConnectionless() {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .setClickConnectionless()
            .build()
        tracker.send(EventType.EVENT, event)
    }

    /**
     * The quality value goes to the builder unchanged; this class does not check or map it.
     */
    override fun sendClickQuality(quality: ClickQuality) {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .setClickQuality(quality)
            .build()
        tracker.send(EventType.EVENT, event)
    }

    /**
     * One method serves both directions: the flag and the channel slug are forwarded together to
     * setClickFullscreen.
     */
    override fun sendFullscreen(
        isFullscreen: Boolean,
        channelSlug: String
    ) {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .setClickFullscreen(isFullscreen, channelSlug)
            .build()
        tracker.send(EventType.EVENT, event)
    }

    /**
     * The event is built with sendClickSubscribe(programName). Its inline list has 28 keys, the
     * widest here: applicationKeys plus "97", then "100" to "105", "107", "108", "112", "113",
     * "160" to "163", and the non-numeric "160-m".
     */
    override fun sendClickChannel(programName: String) {
        cdConnection.set()
        val keys = listOf(
            "1",
            "14",
            "19",
            "36",
            "40",
            "90",
            "94",
            "95",
            "96",
            "97",
            "98",
            "99",
            "100",
            "101",
            "102",
            "103",
            "104",
            "105",
            "107",
            "108",
            "112",
            "113",
            "160",
            "161",
            "162",
            "163",
            "200",
            "160-m"
        )
        val dimensions = repository.get(keys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .sendClickSubscribe(programName)
            .build()
        tracker.send(EventType.EVENT, event)
    }

    /**
     * Fifteen keys: applicationKeys plus "97", "160" and "163".
     */
    override fun sendClickEpgDate() {
        cdConnection.set()
        val keys = listOf(
            "1",
            "14",
            "19",
            "36",
            "40",
            "90",
            "94",
            "95",
            "96",
            "97",
            "98",
            "99",
            "160",
            "163",
            "200"
        )
        val dimensions = repository.get(keys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .sendClickEpgDate()
            .build()
        tracker.send(EventType.EVENT, event)
    }

    /**
     * Both strings come from the single startTime argument, so the date and time sent always
     * describe the same instant.
     */
    override fun sendClickEpgDetails(startTime: Date, programName: String) {
        cdConnection.set()
        // Each formatter uses the device's default locale and time zone and is created per call,
        // so no SimpleDateFormat instance is shared between calls. "yyyy-MM-dd" gives a four-digit
        // year and a two-digit month and day. "HH:mm" is 24-hour, so 9:05 pm becomes "21:05".
        val startTimeFormatted = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(startTime)
        val programTimeFormatted = SimpleDateFormat("HH:mm", Locale.getDefault()).format(startTime)
        // 24 keys: applicationKeys plus "97", "100" to "107", "160", "161" and "163".
        val keys = listOf(
            "1",
            "14",
            "19",
            "36",
            "40",
            "90",
            "94",
            "95",
            "96",
            "97",
            "98",
            "99",
            "100",
            "101",
            "102",
            "103",
            "104",
            "105",
            "106",
            "107",
            "160",
            "161",
            "163",
            "200"
        )
        val dimensions = repository.get(keys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .sendClickEpgDetails(programName, startTimeFormatted, programTimeFormatted)
            .build()
        tracker.send(EventType.EVENT, event)
    }

    /**
     * The print and click senders share a base of applicationKeys, "97", "103" to "105", "112",
     * "113", "160", "161" and "163". The click list also adds "102", "107" and "108", so a key
     * meant for both events must be added to both lists.
     */
    override fun sendEpgDetailWatchNowButtonPrint() {
        cdConnection.set()
        val keys = listOf(
            "1",
            "14",
            "19",
            "36",
            "40",
            "90",
            "94",
            "95",
            "96",
            "97",
            "98",
            "99",
            "103",
            "104",
            "105",
            "112",
            "113",
            "160",
            "161",
            "163",
            "200"
        )
        val dimensions = repository.get(keys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .sendEpgDetailsWatchNowButtonPrint()
            .build()
        tracker.send(EventType.EVENT, event)
    }

    override fun sendEpgDetailWatchNowButtonClick() {
        cdConnection.set()
        val keys = listOf(
            "1",
            "14",
            "19",
            "36",
            "40",
            "90",
            "94",
            "95",
            "96",
            "97",
            "98",
            "99",
            "102",
            "103",
            "104",
            "105",
            "107",
            "108",
            "112",
            "113",
            "160",
            "161",
            "163",
            "200"
        )
        val dimensions = repository.get(keys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .sendEpgDetailsWatchNowButtonClick()
            .build()
        tracker.send(EventType.EVENT, event)
    }

    /**
     * All four arguments go to the builder as given; position and contentId are not range-checked
     * here.
     */
    override fun sendChannelNavigationClick(
        channelSlug: String,
        position: Int,
        contentName: String,
        contentId: Int
    ) {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .sendChannelNavigationClick(channelSlug, position, contentName, contentId)
            .build()
        tracker.send(EventType.EVENT, event)
    }

    /**
     * This is sent as EventType.NON_INTERACTION, the only such call in this class, and the builder
     * receives just the slug.
     */
    override fun sendTapumeNonInteractionEvent(channelSlug: String) {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .sendTapumeNonInteractionEvent(channelSlug)
            .build()
        tracker.send(EventType.NON_INTERACTION, event)
    }

    /**
     * A null objective is forwarded as is, and the builder decides how to handle it.
     */
    override fun sendTapumeClickEvent(
        channelSlug: String,
        label: String,
        objective: String?
    ) {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .sendTapumeClickEvent(channelSlug, label, objective)
            .build()
        tracker.send(EventType.EVENT, event)
    }

    override fun sendContactUsClickEvent() {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .sendContactUsClickEvent()
            .build()
        tracker.send(EventType.EVENT, event)
    }

    /**
     * Every step, including cdConnection.set(), is inside the safeLet block. Nothing runs, not
     * even set(), unless safeLet invokes the block with title and id.
     */
    override fun sendShareClick(videoTitle: String?, videoId: Int?) {
        safeLet(videoTitle, videoId) { title, id ->
            cdConnection.set()
            val dimensions = repository.get(applicationKeys)
            val event = Event.Builder()
                .setDimensions(dimensions)
                .sendShareClick(title, id)
                .build()
            tracker.send(EventType.EVENT, event)
        }
    }

    /**
     * Add and remove take the same titleId and differ only in the builder setter they call.
     */
    override fun sendMyListAdd(titleId: String) {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .sendMyListAddEvent(titleId)
            .build()
        tracker.send(EventType.EVENT, event)
    }

    override fun sendMyListRemove(titleId: String) {
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .sendMyListRemoveEvent(titleId)
            .build()
        tracker.send(EventType.EVENT, event)
    }

    override fun sendTitleClickAtGrid(
        titleId: String?,
        titleHeadline: String?,
        gridPosition: Int?,
        itemPosition: Int?
    ) {
        // Like the other methods, this one calls cdConnection.set() first. The nullable
        // arguments go straight to the builder.
        cdConnection.set()
        val dimensions = repository.get(applicationKeys)
        val event = Event.Builder()
            .setDimensions(dimensions)
            .sendTitleClickAtGrid(titleId, titleHeadline, gridPosition, itemPosition)
            .build()
        tracker.send(EventType.EVENT, event)
    }
}
