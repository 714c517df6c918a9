/*
 * Fills a HitBuilder with the custom params, dimensions and metrics of one video analytics hit. It
 * reads them from the playback session, the player options, the Android context, device info and
 * an optional live program. Each public method writes into the builder it is given and returns
 * that same builder, so calls can be chained. The only shared state is the fixed kind-alias map.
 * The private add helpers drop blank strings and non-positive metric values instead of sending
 * them.
 */
package com.selvoro.video.player.plugin.container.ga

import android.content.Context
import android.os.Build
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.device.DeviceInfo
import com.selvoro.video.player.extensions.metricsSession
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.plugin.container.epg.LiveProgram
import com.selvoro.video.player.util.formatRange
import com.selvoro.video.player.util.isTelevision
import io.meltaria.player.base.Options
import java.util.Locale
import java.util.UUID

object GaCustomDataFiller {

    // Video kinds reported under another name; any other kind is sent lower-cased.
    private val kindAliases = hashMapOf(
        "excerpt" to "short",
        "segment" to "short",
        "episode" to "full"
    )

    /**
     * Writes the hit's standard params under keys formed as "&" plus the param id. The cache
     * buster is read once from the caller's clockFunction, so the caller decides where the number
     * comes from.
     */
    @JvmStatic
    fun addCustomParams(
            hitBuilder: HitBuilder,
            context: Context?,
            action: GAAction,
            session: PlaybackSession,
            options: Options,
            clockFunction: () -> Long
    ): HitBuilder =
            hitBuilder.apply {
                // If the option is absent or holds null, the value becomes an empty string and
                // addParam leaves the client id out.
                addParam(
                        GASchema.GACustomParamIds.CLIENT_ID,
                        options.get(PlayerOption.GA_CLIENT_ID.value)?.toString().orEmpty()
                )
                addParam(GASchema.GACustomParamIds.EVENT_CATEGORY, "video")
                addParam(GASchema.GACustomParamIds.EVENT_ACTION, action.formattedName)
                addParam(GASchema.GACustomParamIds.EVENT_LABEL, session.eventLabel(action))
                addParam(GASchema.GACustomParamIds.NON_INTERACTION, action.nonInteractionEvent.toString())
                // A null context or a null applicationInfo yields an empty name, so the param is
                // skipped.
                addParam(
                        GASchema.GACustomParamIds.APP_NAME,
                        context?.let { it.applicationInfo?.loadLabel(it.packageManager)?.toString() }.orEmpty()
                )
                addParam(GASchema.GACustomParamIds.APP_ID, context?.packageName.orEmpty())
                // A null context or a null versionName gives an empty value, so the version param
                // is not sent.
                addParam(
                        GASchema.GACustomParamIds.APP_VERSION,
                        context?.let { it.packageManager?.getPackageInfo(it.packageName, 0)?.versionName }.orEmpty()
                )
                // The clock value is sent as decimal text, e.g. 42 becomes "42".
                addParam(GASchema.GACustomParamIds.CACHE_BUSTER, clockFunction().toString())
            }

    /**
     * Adds no dimensions at all when the session has no playback metrics. In that case the builder
     * comes back untouched.
     */
    @JvmStatic
    fun addCustomDimensions(
        hitBuilder: HitBuilder,
        context: Context?,
        session: PlaybackSession,
        options: Options,
        liveProgram: LiveProgram?,
        platformInfo: DeviceInfo
    ): HitBuilder {
        // Every dimension below depends on this videoInfo, so returning here avoids a hit that
        // carries only some of them.
        val videoInfo = session.getPlaybackMetrics() ?: return hitBuilder

        return hitBuilder.apply {
            addDimension(GASchema.GACustomDimensionIds.AMBIENT, "app")
            addDimension(GASchema.GACustomDimensionIds.PLATFORM, platformInfo.deviceType)
            // The manufacturer is sent only on television devices. Elsewhere the empty string is
            // dropped by addDimension.
            addDimension(
                GASchema.GACustomDimensionIds.PLATFORM_MANUFACTURER,
                if (isTelevision(context)) Build.MANUFACTURER else ""
            )
            addDimension(
                GASchema.GACustomDimensionIds.ARCHIVED,
                if (videoInfo.isArchived) "acervo" else "grade"
            )
            addDimension(
                GASchema.GACustomDimensionIds.SUBSCRIBER_ONLY,
                if (videoInfo.isSubscriberOnly) "fechado" else "aberto"
            )
            addDimension(GASchema.GACustomDimensionIds.VIDEO_ID, "${videoInfo.id}")
            addDimension(GASchema.GACustomDimensionIds.CHANNEL, videoInfo.channel)
            addDimension(GASchema.GACustomDimensionIds.PROGRAM, videoInfo.program)
            addDimension(GASchema.GACustomDimensionIds.EPISODE_NAME, videoInfo.episodeName.orEmpty())
            // Joins package name and platform with an underscore, e.g. "pkg" and "tv" give
            // "pkg_tv". A null context sends the literal "undefined", which is not blank and is
            // therefore kept.
            addDimension(
                GASchema.GACustomDimensionIds.DOMAIN,
                context?.packageName?.let { "${it}_${platformInfo.platform}" } ?: "undefined"
            )
            // resolveKind lower-cases the kind and maps known aliases, e.g. "Episode" becomes
            // "full".
            addDimension(
                GASchema.GACustomDimensionIds.KIND,
                resolveKind(videoInfo)
            )
            addDimension(GASchema.GACustomDimensionIds.CATEGORY, videoInfo.category.toLowerCase(Locale.getDefault()))
            // Live playback yields an empty range, so the dimension is omitted. On-demand playback
            // sends formatRange of the duration.
            addDimension(
                GASchema.GACustomDimensionIds.LENGTH_RANGE,
                if (session.isLivePlayback()) "" else formatRange(videoInfo.duration)
            )
            // Lower-cased with the default locale. If the option is absent, the value is empty and
            // the dimension is skipped.
            addDimension(
                GASchema.GACustomDimensionIds.GSAT_OP,
                options.get(PlayerOption.PAY_TV_SERVICE_PROVIDER.value)
                    ?.toString()?.toLowerCase(Locale.getDefault()).orEmpty()
            )
            // Without a listener, or with a null product, the text "undefined" is sent.
            addDimension(
                GASchema.GACustomDimensionIds.PRODUTC_ISP,
                session.getListener()?.product ?: "undefined"
            )
            addDimension(GASchema.GACustomDimensionIds.CHANNEL_ID, "${videoInfo.channelId}")
            addDimension(GASchema.GACustomDimensionIds.PROGRAM_ID, "${videoInfo.programId}")
            // The boolean becomes "true" or "false". Both are non-blank, so this dimension is
            // present whenever videoInfo exists.
            addDimension(
                GASchema.GACustomDimensionIds.KEEP_WATCHING,
                "${session.isStartedAtOffset()}"
            )
            // Always reported as "false" from here.
            addDimension(GASchema.GACustomDimensionIds.AD_LOAD_ERROR, false.toString())
            addDimension(GASchema.GACustomDimensionIds.EXHIBITED_AT, videoInfo.exhibitedAt)
            addDimension(GASchema.GACustomDimensionIds.CREATED_AT, videoInfo.createdAt)
            // The template turns any result, including zero, into non-blank text, so the length is
            // always sent.
            addDimension(
                GASchema.GACustomDimensionIds.LENGTH,
                "${videoInfo.duration / 1000}"
            )
            // Always reported as "true" from here.
            addDimension(GASchema.GACustomDimensionIds.AUTO_PLAY, true.toString())
            addDimension(
                GASchema.GACustomDimensionIds.QUALITY,
                options.get(PlayerOption.VIDEO_QUALITY.value)?.toString()
                    ?.toLowerCase(Locale.getDefault()).orEmpty()
            )
            addDimension(GASchema.GACustomDimensionIds.PLAYER_VERSION, "18.0.0")
            addDimension(GASchema.GACustomDimensionIds.SCHEMA_VERSION, "12.0")
            addDimension(
                GASchema.GACustomDimensionIds.AFFILIATE_CODE,
                videoInfo.affiliateCode.orEmpty()
            )
            addDimension(
                GASchema.GACustomDimensionIds.SERVICE_ID,
                videoInfo.serviceId?.toString().orEmpty()
            )
            // Chooses "offline" only when session.isOfflineMime() is true.
            addDimension(
                GASchema.GACustomDimensionIds.CONNECTIVITY,
                if (session.isOfflineMime()) "offline" else "online"
            )
            addDimension(GASchema.GACustomDimensionIds.DVR, session.dvrLabel())
            // With no live program, all four EPG values are empty and none of them is sent.
            addDimension(GASchema.GACustomDimensionIds.EPG_CHANNEL_ID, liveProgram?.channelId?.toString().orEmpty())
            addDimension(GASchema.GACustomDimensionIds.EPG_CHANNEL, liveProgram?.channelName.orEmpty())
            addDimension(GASchema.GACustomDimensionIds.EPG_PROGRAM_ID, liveProgram?.programId?.toString().orEmpty())
            addDimension(GASchema.GACustomDimensionIds.EPG_PROGRAM, liveProgram?.programName.orEmpty())
            // A null playback leaves both the audio and subtitle selections empty, so neither is
            // sent.
            addDimension(
                GASchema.GACustomDimensionIds.AUDIO,
                session.getContainer().playback?.selectedAudio.orEmpty()
            )
            addDimension(
                GASchema.GACustomDimensionIds.SUBTITLE,
                session.getContainer().playback?.selectedSubtitle.orEmpty()
            )
            // If no metrics session id exists, a new random UUID is made on every call. Successive
            // hits then carry different ids.
            addDimension(
                GASchema.GACustomDimensionIds.VIDEO_SESSION_ID,
                session.getContainer().sharedData.metricsSession?.videoSessionId
                        ?: UUID.randomUUID().toString()
            )
        }
    }

    /**
     * Each metric is gated by a flag on the action, and a zero result is dropped by addMetric. A
     * hit therefore carries only the metrics its action enables and the session reports as
     * positive.
     */
    @JvmStatic
    fun addCustomMetrics(hitBuilder: HitBuilder, action: GAAction, session: PlaybackSession): HitBuilder =
            hitBuilder.apply {
                addMetric(GASchema.GACustomMetricIds.VIDEO_START, if (action.trackStart) 1 else 0)
                // Play time comes from the session only when the action tracks seconds watched.
                addMetric(GASchema.GACustomMetricIds.VIDEO_PLAYTIME, if (action.trackSecondsWatched) session.getPlayTime() else 0)

                // During live playback, the complete, bucket, seek and skip metrics are not added,
                // and the session methods inside this block are not called.
                if (!session.isLivePlayback()) {
                    addMetric(
                            GASchema.GACustomMetricIds.VIDEO_COMPLETE,
                            if (action.trackComplete) 1 else 0
                    )
                    // Each bucket passes its own threshold (10, 25, 50, 75, 90, 100) to
                    // milestonesReached, and only a positive count is sent.
                    addMetric(
                            GASchema.GACustomMetricIds.VIDEO_BUCKET10,
                            if (action.calculateBucket) session.milestonesReached(10) else 0
                    )
                    addMetric(
                            GASchema.GACustomMetricIds.VIDEO_BUCKET25,
                            if (action.calculateBucket) session.milestonesReached(25) else 0
                    )
                    addMetric(
                            GASchema.GACustomMetricIds.VIDEO_BUCKET50,
                            if (action.calculateBucket) session.milestonesReached(50) else 0
                    )
                    addMetric(
                            GASchema.GACustomMetricIds.VIDEO_BUCKET75,
                            if (action.calculateBucket) session.milestonesReached(75) else 0
                    )
                    addMetric(
                            GASchema.GACustomMetricIds.VIDEO_BUCKET90,
                            if (action.calculateBucket) session.milestonesReached(90) else 0
                    )
                    addMetric(
                            GASchema.GACustomMetricIds.VIDEO_BUCKET100,
                            if (action.calculateBucket) session.milestonesReached(100) else 0
                    )
                    // Because && short-circuits, isStalled is called only when the action tracks
                    // seeks. The metric is 1 only if both conditions hold.
                    addMetric(
                            GASchema.GACustomMetricIds.VIDEO_SEEK,
                            if (action.trackSeek && session.isStalled()) 1 else 0
                    )
                    // These four session calls run only when trackSkipActions is set, and always
                    // in this order: consumeStart, consumeHeartbeat, consumePause, consumeSeek.
                    addMetric(
                            GASchema.GACustomMetricIds.VIDEO_SKIP_RECAP_DISPLAYED,
                            if (action.trackSkipActions) session.consumeStart() else 0
                    )
                    addMetric(
                            GASchema.GACustomMetricIds.VIDEO_SKIP_RECAP_CLICKED,
                            if (action.trackSkipActions) session.consumeHeartbeat() else 0
                    )
                    addMetric(
                            GASchema.GACustomMetricIds.VIDEO_SKIP_INTRO_DISPLAYED,
                            if (action.trackSkipActions) session.consumePause() else 0
                    )
                    addMetric(
                            GASchema.GACustomMetricIds.VIDEO_SKIP_INTRO_CLICKED,
                            if (action.trackSkipActions) session.consumeSeek() else 0
                    )
                }

                // getBufferTime is read here and again for the load time. A buffer time of zero or
                // less gives neither a load flag nor a load time.
                addMetric(
                    GASchema.GACustomMetricIds.VIDEO_LOAD,
                    if (action.trackLoading && session.getBufferTime() > 0) 1 else 0
                )

                addMetric(GASchema.GACustomMetricIds.VIDEO_LOADTIME, if (action.trackLoading) session.getBufferTime() else 0)
                // Unlike the calls in the live-guarded block, these three session calls run on
                // every invocation, whatever the action or playback type.
                addMetric(
                        GASchema.GACustomMetricIds.START_OVER_CLICKED,
                        session.consumeClick()
                )
                addMetric(
                        GASchema.GACustomMetricIds.QUICK_SEEK_TAPPED,
                        session.consumeClickFlag()
                )
                addMetric(GASchema.GACustomMetricIds.RECAP_AUTO_SKIP, session.consumeEnd())
            }

    /**
     * Copies each entry under "&" plus its key, e.g. "cd1" becomes "&cd1". A null map leaves the
     * builder unchanged. Unlike addParam, blank values are set as well.
     */
    @JvmStatic
    fun addAllParams(hitBuilder: HitBuilder, map: Map<String, String>?): HitBuilder =
        hitBuilder.apply {
                map?.forEach { (k, v) -> set("&$k", v) }
            }

    /**
     * Lower-cases with the default locale before the lookup, so "Segment" maps to "short". An
     * unmapped kind such as "Trailer" is returned as "trailer".
     */
    private fun resolveKind(videoInfo: VideoInfo): String {
        val kind = videoInfo.kind
        return kindAliases[kind.toLowerCase(Locale.getDefault())] ?: kind.toLowerCase(Locale.getDefault())
    }

    // Blank dimension values are not sent.
    private fun HitBuilder.addDimension(id: GASchema.GACustomDimensionIds, value: String) {
        // Whitespace-only values count as blank and are dropped too.
        if (value.isNotBlank()) {
            setCustomDimension(id.id, value)
        }
    }

    // Only positive metric values are sent.
    private fun HitBuilder.addMetric(id: GASchema.GACustomMetricIds, value: Int) {
        // Zero and negative values are both skipped.
        if (value > 0) {
            setCustomMetric(id.id, value)
        }
    }

    /**
     * Prefixes the param id with "&" and skips values that are blank or whitespace-only.
     */
    private fun HitBuilder.addParam(id: GASchema.GACustomParamIds, value: String) {
        if (value.isNotBlank()) {
            set("&${id.id}", value)
        }
    }
}
