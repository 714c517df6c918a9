/*
 * Extension helpers for TextViews in the programme guide: they set or hide text, render HTML,
 * build the coloured live-or-label badge, and format alternative airtimes and the day line.
 * buildLabel is the entry point for the badge. It sets the enabled state, text, text colour and
 * background together from the same two flags. updateLabel decides whether the badge is shown at
 * all. Hidden views use GONE when the text is empty, which frees their layout space. The badge
 * uses INVISIBLE, which keeps its space.
 */
package com.selvoro.epga2.util.extension

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selvoro.epga2.R
import com.selvoro.epga2.model.Epga2ChannelContent
import java.util.Date
import java.util.regex.Pattern

/**
 * Calls html only when the text is non-empty, so null or "" never reaches Html.fromHtml.
 */
internal fun TextView.showIfTextNotEmpty(text: String?) {
    visibility = if (text.isNullOrEmpty()) View.GONE else {
        html(text)
        View.VISIBLE
    }
}

/**
 * Checks the text already set on the view instead of taking a new value.
 */
internal fun TextView.showIfTextNotEmpty() {
    visibility = if (this.text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

internal fun TextView.buildLabel(
    isLiveTransmission: Boolean,
    isInsideCurrentRange: Boolean = true,
    alternativeText: String?
) {
    // The enabled state mirrors isInsideCurrentRange, so the view's state follows the same flag
    // used for the colour.
    this.isEnabled = isInsideCurrentRange
    setLabelText(isLiveTransmission, alternativeText)
    setLabelTextColor(isLiveTransmission, isInsideCurrentRange)
    setLabelBackgroundResource(isLiveTransmission)
}

internal fun TextView.setLabelTextColor(
    isLiveTransmission: Boolean,
    isInsideCurrentRange: Boolean
) {
    // Picks the colour from the first matching case. A live item in range gets the "current"
    // colour. A live item out of range gets the content background colour. Anything not live gets
    // the "not current" colour.
    val color = when {
        isLiveTransmission && isInsideCurrentRange -> R.color.epga2_channel_content_label_text_current
        isLiveTransmission -> R.color.epga2_channel_content_background
        else -> R.color.epga2_channel_content_label_text_not_current
    }

    setTextColor(ContextCompat.getColor(context, color))
}

private fun TextView.setLabelBackgroundResource(isLiveTransmission: Boolean) {
    val backgroundDrawableRes = if (isLiveTransmission) R.drawable.epg_selector_label
    else R.drawable.epg_shape_outline_label

    setBackgroundResource(backgroundDrawableRes)
}

private fun TextView.setLabelText(
    isLiveTransmission: Boolean,
    alternativeText: String?
) {
    // A live item with no alternative text shows the live badge string. In every other case
    // alternativeText is shown as given.
    text = when {
        isLiveTransmission && alternativeText.isNullOrEmpty() ->
            context.getString(R.string.epga2_channel_content_badge_live)
        isLiveTransmission ->
            alternativeText
        else ->
            alternativeText
    }
}

internal fun TextView.html(textHtml: String?) {
    // The compact HTML mode exists only from API 24 (N). Older devices use the one-argument
    // overload.
    text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(textHtml, Html.FROM_HTML_MODE_COMPACT)
    else
        Html.fromHtml(textHtml)
}

internal fun TextView.setTextForAlternativeTime(alternativeTimes: List<String>?) {
    // A null or empty list yields "". Otherwise each timestamp is reformatted from the ISO UTC
    // pattern and capitalized. The results are joined with single spaces after the localized
    // prefix string, with no separator between the prefix and the first entry.
    text = alternativeTimes?.takeIf { it.isNotEmpty() }?.map { hour ->
        hour.formatByPattern(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "EEEE, dd/MM 'às' HH'h'mm.",
            context
        ).capitalize()
    }?.joinToString(separator = " ", prefix = context.getLocalizedResources().getString(R.string.epga2_details_alternative_time))?.let {
        // Any literal "&nbsp;" in the result becomes a plain space, since this text is not parsed
        // as HTML.
        Pattern.compile("&nbsp;").matcher(it).replaceAll(" ")
    } ?: ""
}

internal fun TextView.setTextForWeekDay(startDate: Long, endDate: Long) {
    val today = Date().time
    // Live means now falls within [startDate, endDate] inclusive, in epoch milliseconds. For
    // example, start 1000, end 2000 and now 1500 gives the "today" text in the live colour.
    // Otherwise the text is the relative date of startDate.
    val isLive = (startDate <= today && endDate >= today)

    setTextColor(ContextCompat.getColor(context, if (isLive) R.color.epga2_details_live_on else R.color.epga2_details_gray))

    text = if (isLive) context.getLocalizedResources().getString(R.string.epga2_details_today_text)
    else Date(startDate).getRelativeDate(context, false)
}

internal fun TextView.updateLabel(epga2ChannelContent: Epga2ChannelContent) {
    // INVISIBLE rather than GONE keeps the badge's space, so rows without a badge stay aligned.
    // isCurrentProgram becomes the badge's in-range flag.
    if (!epga2ChannelContent.isLiveTransmission && epga2ChannelContent.labelName.isNullOrEmpty()) {
        visibility = View.INVISIBLE
    } else {
        buildLabel(
            epga2ChannelContent.isLiveTransmission,
            epga2ChannelContent.isCurrentProgram,
            epga2ChannelContent.labelName
        )
        visibility = View.VISIBLE
    }
}
