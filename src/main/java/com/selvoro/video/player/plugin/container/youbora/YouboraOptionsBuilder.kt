/*
 * Builds a Youbora analytics Options object from the given video metadata, playback, account and
 * user values. buildOptions creates the Options and fills it through two helpers: one sets
 * account, user, transaction code and content fields such as title, CDN, DRM and duration, the
 * other sets the numbered custom dimensions. The constructor values are only read, so one builder
 * can be reused. Each build without a contentCode gets a fresh transaction code.
 */
package com.selvoro.video.player.plugin.container.youbora

import android.content.Context
import android.os.Bundle
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.util.isTvDevice
import com.npaw.youbora.lib6.plugin.Options
import io.meltaria.player.base.BaseObject
import io.meltaria.player.components.Playback
import java.util.Locale
import java.util.UUID

class YouboraOptionsBuilder(
    val metadata: VideoInfo? = null,
    private val playback: Playback? = null,
    val contentCode: String? = null,
    private val accountCode: String,
    private val username: String? = null,
    private val contentDimension1: String? = null,
    private val contentDimension10: String? = null,
    private val context: Context? = BaseObject.applicationContext
) {
    /**
     * Recomputed on each read from the context's package name, passed through ValueSanitizer.
     */
    private val appPackage: String
        get() = ValueSanitizer.sanitize(context?.packageName)

    fun buildOptions(): Options = Options().apply {
        applyAccountOptions(this)
        applyContentOptions(this, metadata)
        adsAfterStop = 1
    }

    private fun applyAccountOptions(options: Options) {
        options.accountCode = accountCode
        options.isEnabled = true
        options.username = username
        // When contentCode is null a new random UUID is used, so two builds from the same builder
        // then report different transaction codes.
        options.contentTransactionCode = contentCode ?: UUID.randomUUID().toString()
        options.contentMetadata = buildContentMetadata(options, metadata)
    }

    private fun applyContentOptions(options: Options, videoInfo: VideoInfo?) {
        options.contentCustomDimension1 = contentDimension1
        options.contentCustomDimension2 = ValueSanitizer.sanitize(videoInfo?.customDimension2())
        options.contentCustomDimension3 = ValueSanitizer.sanitize(videoInfo?.customDimension3())
        // Dimension 6 is sanitized and then lower-cased with the device's default locale.
        options.contentCustomDimension6 = ValueSanitizer.sanitize(videoInfo?.customDimension6()).toLowerCase(Locale.getDefault())
        options.contentCustomDimension4 = "18.0.0"
        options.contentCustomDimension7 = appPackage
        options.contentCustomDimension8 = platformName
        options.contentCustomDimension10 = contentDimension10
        options.contentCustomDimension11 = videoInfo?.customDimension11()
        options.contentCustomDimension15 = videoInfo?.customDimension15()
    }

    /**
     * Writes the title, live flag, CDN, DRM and duration straight onto options, and returns the
     * Bundle that applyAccountOptions stores as contentMetadata.
     */
    private fun buildContentMetadata(options: Options, videoInfo: VideoInfo?): Bundle {
        return Bundle().apply {
            options.contentTitle = ValueSanitizer.sanitize(videoInfo?.title)
            options.contentIsLive = videoInfo?.isLive
            // The CDN is upper-cased, and becomes an empty string when either the metadata or its
            // cdn is null.
            options.contentCdn = videoInfo?.cdn?.toUpperCase(Locale.getDefault()) ?: ""
            options.contentDrm = videoInfo?.drmProtocol
            if (playback != null) {
                options.contentResource = playback.source
                // Duration is divided by 1000, so 90000 becomes 90.0; live content reports 0.0,
                // and missing metadata leaves the duration unset.
                videoInfo?.let { info ->
                    options.contentDuration = if (info.isLive) 0.0 else info.duration.toDouble() / 1000
                }
            } else {
                // Without a playback, neither the resource nor the duration is sent.
                options.contentDuration = null
            }
        }
    }

    /**
     * Reports "androidtv" when isTvDevice() is true, otherwise "android".
     */
    private val platformName: String
        get() = if (isTvDevice()) "androidtv" else "android"
}
