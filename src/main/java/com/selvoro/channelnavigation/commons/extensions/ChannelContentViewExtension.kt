/*
 * Fills a ChannelContentView's program fields from channel data, once for the transmission airing
 * now and once for the next one, chaining the view's setters and ending with build(). Both return
 * the receiver so calls can be chained.
 */
package com.selvoro.channelnavigation.commons.extensions

import com.selvoro.channelnavigation.commons.model.ChannelContentVO
import com.selvoro.channelnavigation.commons.model.ChannelVO
import com.selvoro.channelnavigation.commons.ui.view.ChannelContentView

internal fun ChannelContentView.buildCurrentTransmission(
    channelVO: ChannelVO,
    isAspectRatioPreserved: Boolean
): ChannelContentView {
    with(channelVO.currentTransmission) {
        this@buildCurrentTransmission.programName(this?.programTitle)
            .programMetadata(this?.programMetadata)
            .exhibitionDate(this?.startDate ?: -1, this?.endDate ?: 1)
            .preserveAspectRatio(isAspectRatioPreserved)
            .programLabel(this?.tag)
            .isLive(this?.isLive ?: false)
            .programImage(channelVO.logoURL)
            .build()
    }
    return this
}

internal fun ChannelContentView?.buildNextTransmission(
    nextTransmission: ChannelContentVO?
): ChannelContentView? {
    // A null next transmission hides the view instead of filling it, and a null receiver turns the
    // whole call into a no-op.
    nextTransmission?.run {
        this@buildNextTransmission?.programName(programTitle)
            ?.programMetadata(programMetadata)
            ?.exhibitionDate(startDate, endDate)
            ?.programLabel(tag)
            ?.noLogo()
            ?.build()
    } ?: this?.invisible()

    return this
}
