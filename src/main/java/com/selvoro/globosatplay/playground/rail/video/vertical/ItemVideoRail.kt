/*
 * Shows one video card in a vertical rail: a ConstraintLayout that inflates item_video_rail and
 * fills its child views from values held in private fields. Callers set the fields through chained
 * setters, each returning this same instance, then call build(), which copies them into the views;
 * setters alone change nothing on screen. The thumbnail is requested through load with this view
 * as the third argument, and as a Picasso Target it swaps in whatever drawable or bitmap its
 * callbacks receive. The fields go into a Bundle on save and are read back on restore, after which
 * build() runs again.
 */
package com.selvoro.globosatplay.playground.rail.video.vertical

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.formatByPattern
import com.selvoro.globosatplay.playground.hoursDiff
import com.selvoro.globosatplay.playground.isToday
import com.selvoro.globosatplay.playground.isTablet
import com.selvoro.globosatplay.playground.isYesterday
import com.selvoro.globosatplay.playground.load
import com.selvoro.globosatplay.playground.minutesDiff
import com.selvoro.globosatplay.playground.sevenDaysBefore
import com.selvoro.globosatplay.playground.showIfValidValue
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.android.synthetic.main.item_video_rail.view.*
import java.util.Date

class ItemVideoRail @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), Target {

    /**
     * Computed once at construction, so this cutoff stays fixed for the life of the instance, even
     * past midnight; build() gives any date before it the seven_days_before text.
     */
    private val sevenDaysBefore: Date = Date().sevenDaysBefore()
    /**
     * Chosen once from isTablet and used both in init and as the drawable handed to load; it must
     * be declared above init, because property initializers and init blocks run in source order.
     */
    private val placeholderResource = (if (context.isTablet())
        R.drawable.vector_placeholder_thumb_tablet else R.drawable.vector_placeholder_thumb_mobile)

    init {
        // Inflates into this view itself, which must happen before any synthetic reference such as
        // itemVideoRailThumb is touched.
        inflate(context, R.layout.item_video_rail, this)
        itemVideoRailThumb.setImageDrawable(ContextCompat.getDrawable(context, placeholderResource))
    }

    private var title: String? = null
    private var description: String? = null
    private var exhibitedAt: String? = null
    private var placeholder: String? = null
    private var formattedDuration: String? = null
    private var thumb: String? = null
    private var live: Boolean = false
    private var availableForSubscriber: Boolean = false
    private var userSubscriber: Boolean = false
    /**
     * Used to parse exhibitedAt in build(), not to display it; displayed dates always use
     * PATTERN_DD_MMM_YYYY or the relative strings.
     */
    private var datePattern: String = PATTERN_YYYY_MM_DD
    private var duration: Long = 0


    companion object {
        private const val PATTERN_DD_MMM_YYYY = "dd MMM yyyy"
        private const val PATTERN_YYYY_MM_DD = "yyyy-MM-dd"

        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_TITLE = "instanceStateTitle"
        private const val INSTANCE_STATE_DESCRIPTION = "instanceStateDescription"
        private const val INSTANCE_STATE_EXHIBITED_AT = "instanceStateExhibitedAt"
        private const val INSTANCE_STATE_PLACEHOLDER = "instanceStatePlaceholder"
        private const val INSTANCE_STATE_FORMATTED_DURATION = "instanceStateFormattedDuration"
        private const val INSTANCE_STATE_THUMB = "instanceStateThumb"
        private const val INSTANCE_STATE_LIVE = "instanceStateLive"
        private const val INSTANCE_STATE_AVAILABLE_FOR = "instanceStateAvailableFor"
        private const val INSTANCE_STATE_USER_SUBSCRIBER = "instanceStateUserSubscriber"
        private const val INSTANCE_STATE_DATE_PATTERN = "instanceStateDatePattern"
        private const val INSTANCE_STATE_DURATION = "instanceStateDuration"
    }

    /**
     * Nests the parent state under INSTANCE_STATE_KEY next to every var field; sevenDaysBefore is
     * not saved and is recomputed when the view is constructed again.
     */
    override fun onSaveInstanceState(): Bundle {
        return Bundle().apply {
            putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
            putString(INSTANCE_STATE_TITLE, title)
            putString(INSTANCE_STATE_DATE_PATTERN, datePattern)
            putString(INSTANCE_STATE_DESCRIPTION, description)
            putString(INSTANCE_STATE_FORMATTED_DURATION, formattedDuration)
            putString(INSTANCE_STATE_PLACEHOLDER, placeholder)
            putString(INSTANCE_STATE_EXHIBITED_AT, exhibitedAt)
            putString(INSTANCE_STATE_THUMB, thumb)
            putBoolean(INSTANCE_STATE_LIVE, live)
            putBoolean(INSTANCE_STATE_USER_SUBSCRIBER, userSubscriber)
            putBoolean(INSTANCE_STATE_AVAILABLE_FOR, availableForSubscriber)
            putLong(INSTANCE_STATE_DURATION, duration)
        }
    }

    /**
     * Expects the Bundle built by onSaveInstanceState, and a null or any other Parcelable makes
     * the cast throw. Missing strings come back null, missing booleans false and the duration 0,
     * except datePattern, which falls back to PATTERN_YYYY_MM_DD.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as Bundle).let {
            title = it.getString(INSTANCE_STATE_TITLE)
            description = it.getString(INSTANCE_STATE_DESCRIPTION)
            datePattern = it.getString(INSTANCE_STATE_DATE_PATTERN, PATTERN_YYYY_MM_DD)
            formattedDuration = it.getString(INSTANCE_STATE_FORMATTED_DURATION)
            placeholder = it.getString(INSTANCE_STATE_PLACEHOLDER)
            exhibitedAt = it.getString(INSTANCE_STATE_EXHIBITED_AT)
            thumb = it.getString(INSTANCE_STATE_THUMB)
            live = it.getBoolean(INSTANCE_STATE_LIVE)
            userSubscriber = it.getBoolean(INSTANCE_STATE_USER_SUBSCRIBER)
            availableForSubscriber = it.getBoolean(INSTANCE_STATE_AVAILABLE_FOR)
            duration = it.getLong(INSTANCE_STATE_DURATION)
            // Gives the parent class only the state it saved, not the wrapping Bundle.
            super.onRestoreInstanceState(it.getParcelable(INSTANCE_STATE_KEY))
            // Redraws the views, since restoring the fields alone shows nothing new.
            build()
        }
    }

    /**
     * Each setter only stores its value and returns this for chaining.
     */
    fun title(title: String?): ItemVideoRail {
        this.title = title
        return this
    }

    fun placeholder(placeholder: String?): ItemVideoRail {
        this.placeholder = placeholder
        return this
    }

    fun description(description: String?): ItemVideoRail {
        this.description = description
        return this
    }

    fun formattedDuration(formattedDuration: String?): ItemVideoRail {
        this.formattedDuration = formattedDuration
        return this
    }

    fun live(live: Boolean): ItemVideoRail {
        this.live = live
        return this
    }

    fun exhibitedAt(exhibitedAt: String?): ItemVideoRail {
        this.exhibitedAt = exhibitedAt
        return this
    }

    fun thumb(thumb: String?): ItemVideoRail {
        this.thumb = thumb
        return this
    }

    fun availableForSubscriber(availableForSubscriber: Boolean): ItemVideoRail {
        this.availableForSubscriber = availableForSubscriber
        return this
    }

    fun userSubscriber(userSubscriber: Boolean): ItemVideoRail {
        this.userSubscriber = userSubscriber
        return this
    }

    fun datePattern(datePattern: String): ItemVideoRail {
        this.datePattern = datePattern
        return this
    }

    /**
     * Call after the setters, and again whenever they change; each run calls load again for the
     * thumbnail.
     */
    fun build() {
        itemVideoRailPlaceholder.showIfValidValue(placeholder)
        itemVideoRailThumb.load(
            thumb,
            ContextCompat.getDrawable(itemVideoRailThumb.context, placeholderResource),
            this
        )
        itemVideoRailName.showIfValidValue(title)
        itemVideoRailDescription.showIfValidValue(description)
        itemVideoRailDuration.showIfValidValue(formattedDuration)

        if (!availableForSubscriber)
            itemVideoRailLabelOpen.visibility = View.VISIBLE
        else
            itemVideoRailLabelOpen.visibility = View.GONE

        // A live item ignores exhibitedAt and datePattern and shows the exhibited_now text with
        // the live label.
        if (live) {
            itemVideoRailExhibitedAt.text = context.getString(R.string.exhibited_now)
            itemVideoRailExhibitedAt.visibility = View.VISIBLE
            itemVideoRailLabelLive.visibility = View.VISIBLE
        } else {
            itemVideoRailLabelLive.visibility = View.GONE
            val formattedDate = formatByPattern(exhibitedAt, datePattern)
            formattedDate?.let { date ->
                itemVideoRailExhibitedAt.visibility = View.VISIBLE
                // Branches are tried in order, so a date before the cutoff never reaches the today
                // checks, and any date that is neither before the cutoff, yesterday nor today
                // falls to else and gets the same seven_days_before text as the oldest dates.
                when {
                    date.before(sevenDaysBefore) -> {
                        itemVideoRailExhibitedAt.text = context.getString(
                            R.string.seven_days_before,
                            date.formatByPattern(PATTERN_DD_MMM_YYYY)
                        )
                    }
                    date.isYesterday() -> itemVideoRailExhibitedAt.text =
                        context.getString(
                            R.string.yesterday,
                            date.formatByPattern(PATTERN_DD_MMM_YYYY)
                        )
                    date.isToday() -> {
                        // The differences are read as signed, positive meaning past and negative
                        // meaning future, and the sign is dropped before formatting: hoursDiff -3
                        // gives hour_future with 3, while hoursDiff 0 with minutesDiff 20 gives
                        // minute_ago with 20.
                        val hoursDiff = date.hoursDiff()
                        if (hoursDiff == 0) {
                            val minutesDiff = date.minutesDiff()
                            // A minutesDiff of 0 is not positive, so it takes the future branch
                            // and formats as 0.
                            when {
                                minutesDiff > 0 -> itemVideoRailExhibitedAt.text =
                                    context.getString(
                                        R.string.minute_ago,
                                        minutesDiff
                                    )
                                else -> itemVideoRailExhibitedAt.text =
                                    context.getString(
                                        R.string.minute_future,
                                        -minutesDiff
                                    )
                            }
                        } else {
                            when {
                                hoursDiff > 0 -> itemVideoRailExhibitedAt.text =
                                    context.getString(R.string.hour_ago, hoursDiff)
                                else -> itemVideoRailExhibitedAt.text =
                                    context.getString(R.string.hour_future, -hoursDiff)
                            }
                        }
                    }
                    else -> itemVideoRailExhibitedAt.text =
                        context.getString(
                            R.string.seven_days_before,
                            date.formatByPattern(PATTERN_DD_MMM_YYYY)
                        )
                }
            } ?: run { itemVideoRailExhibitedAt.visibility = View.GONE }

        }
    }

    /**
     * Only success hides the placeholder text; after a failure it stays visible beside the error
     * drawable.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        itemVideoRailPlaceholder.visibility = View.GONE
        itemVideoRailThumb.setImageBitmap(bitmap)
    }

    /**
     * A null errorDrawable clears the image.
     */
    override fun onBitmapFailed(exception: Exception, errorDrawable: Drawable?) {
        itemVideoRailThumb.setImageDrawable(errorDrawable)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        itemVideoRailThumb.setImageDrawable(placeHolderDrawable)
    }
}
