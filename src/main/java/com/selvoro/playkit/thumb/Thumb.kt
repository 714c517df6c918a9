/*
 * Renders one media item card as a ConstraintLayout: poster image, placeholder text, title,
 * description, duration, live and now badges, subscriber badge, watch progress and a relative
 * exhibition date. Callers chain setters, which only store fields, and then must call build(),
 * which pushes every field into the inflated child views, so nothing changes on screen until build
 * runs. The poster is loaded by passing the view itself as the Picasso Target, so the load
 * callbacks land back in this class. State is saved to a Bundle and restored, and build is called
 * again so a recreated view shows the same content.
 */
package com.selvoro.playkit.thumb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selvoro.playkit.commons.formatByPattern
import com.selvoro.playkit.commons.gone
import com.selvoro.playkit.commons.hoursDiff
import com.selvoro.playkit.commons.isToday
import com.selvoro.playkit.commons.isTablet
import com.selvoro.playkit.commons.isTv
import com.selvoro.playkit.commons.isYesterday
import com.selvoro.playkit.commons.minutesDiff
import com.selvoro.playkit.commons.resize
import com.selvoro.playkit.commons.sevenDaysBefore
import com.selvoro.playkit.commons.visible
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.android.synthetic.main.thumb.view.*
import java.util.Date

/**
 * A view that displays a thumb item.
 */
class Thumb @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), Target {

    /**
     * URI string of the poster image, handed to the resize call at the end of build.
     */
    private var thumb: String? = null
    private var title: String? = null
    private var description: String? = null
    /**
     * Raw length in the same unit as watchedProgress; it is used only as the divisor for the
     * progress percentage and is never displayed.
     */
    private var duration: Int = 0
    /**
     * Text shown for the duration; when it is null or empty and the item is neither live nor now,
     * build leaves the duration, badge and date views as they were.
     */
    private var formattedDuration: String? = null
    private var placeholder: String? = null
    private var watchedProgress: Int = 0
    /**
     * Raw date string, turned into a Date with datePattern only inside build.
     */
    private var exhibitedAt: String? = null
    private var datePattern: String = "yyyy-MM-dd"

    /**
     * Drawable id fixed at construction by device kind; it is used as the initial poster and again
     * as the placeholder passed to the image load.
     */
    private val placeholderResource: Int
    private var orientation: ThumbOrientation = ThumbOrientation.VERTICAL

    /**
     * Computed once when the view is created, so a view kept alive across days compares dates
     * against its construction moment, not the current time.
     */
    private val sevenDaysBefore = Date().sevenDaysBefore()

    private var userLogged: Boolean = false
    private var isNow: Boolean = false
    private var isLive: Boolean = false
    private var fullWatched: Boolean = false
    private var availableForSubscriber = false
    private var userSubscriber = false

    init {
        // TV is tested before tablet, so a device that reports both gets the TV drawable.
        placeholderResource = when {
            context.isTv() -> R.drawable.thumb_vector_placeholder_thumb_tv
            context.isTablet() -> R.drawable.thumb_vector_placeholder_thumb_tablet
            else -> R.drawable.thumb_vector_placeholder_thumb_mobile
        }

        // Must run before the synthetic view references below, which resolve against the children
        // this call adds to the layout.
        inflate(context, R.layout.thumb, this)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        // Reads the XML orientation attribute, and safeValueOf maps the stored int back to an
        // enum, with VERTICAL as the default when the attribute is absent; recycle must follow
        // because TypedArray is pooled.
        context.obtainStyledAttributes(attributeSet, R.styleable.Thumb, defStyleAttr, 0).apply {
            orientation = ThumbOrientation.safeValueOf(getInt(R.styleable.Thumb_thumb_orientation, ThumbOrientation.VERTICAL.value))
            recycle()
        }

        // Horizontal cards size the poster to the placeholder's intrinsic pixel size, while
        // vertical cards stretch to the parent width and let the height follow the image; if the
        // drawable is null, the inflated layout params stay.
        ContextCompat.getDrawable(context, placeholderResource)?.run {
            thumb_image_view_poster.setImageDrawable(this)
            thumb_image_view_poster.layoutParams = thumb_image_view_poster.layoutParams.apply {
                width = if (orientation == ThumbOrientation.HORIZONTAL) intrinsicWidth else RelativeLayout.LayoutParams.MATCH_PARENT
                height = if (orientation == ThumbOrientation.HORIZONTAL) intrinsicHeight else RelativeLayout.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Wraps the parent's state in a Bundle under INSTANCE_STATE_KEY together with every builder
     * field; orientation is stored by ordinal rather than by its value, so reordering
     * ThumbOrientation changes what an older saved state restores to.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()

        return Bundle().apply {
            putParcelable(INSTANCE_STATE_KEY, superState)
            putString(INSTANCE_STATE_TITLE, title)
            putString(INSTANCE_STATE_DESCRIPTION, description)
            putString(INSTANCE_STATE_FORMATTED_DURATION, formattedDuration)
            putString(INSTANCE_STATE_PLACEHOLDER, placeholder)
            putString(INSTANCE_STATE_EXHIBITED_AT, exhibitedAt)
            putString(INSTANCE_STATE_DATE_PATTERN, datePattern)
            putString(INSTANCE_STATE_THUMB, thumb)
            putBoolean(INSTANCE_STATE_FULL_WATCHED, fullWatched)
            putBoolean(INSTANCE_STATE_USER_SUBSCRIBER, userSubscriber)
            putBoolean(INSTANCE_STATE_IS_LIVE, isLive)
            putBoolean(INSTANCE_STATE_IS_NOW, isNow)
            putBoolean(INSTANCE_STATE_AVAILABLE_FOR, availableForSubscriber)
            putBoolean(INSTANCE_STATE_USER_LOGGED, userLogged)
            putInt(INSTANCE_STATE_DURATION, duration)
            putInt(INSTANCE_STATE_WATCHED_PROGRESS, watchedProgress)
            putInt(INSTANCE_STATE_ORIENTATION, orientation.ordinal)
        }
    }

    /**
     * Mirrors onSaveInstanceState by reading the same keys and then unwrapping the parent state
     * for super; any state that is not a Bundle is replaced with null before it reaches super.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        var currentState = state

        if (currentState is Bundle) {
            title = currentState.getString(INSTANCE_STATE_TITLE)
            description = currentState.getString(INSTANCE_STATE_DESCRIPTION)
            formattedDuration = currentState.getString(INSTANCE_STATE_FORMATTED_DURATION)
            placeholder = currentState.getString(INSTANCE_STATE_PLACEHOLDER)
            // The current pattern is the default, so a bundle without this key keeps yyyy-MM-dd
            // instead of null.
            datePattern = currentState.getString(INSTANCE_STATE_DATE_PATTERN, datePattern)
            exhibitedAt = currentState.getString(INSTANCE_STATE_EXHIBITED_AT)
            thumb = currentState.getString(INSTANCE_STATE_THUMB)
            userSubscriber = currentState.getBoolean(INSTANCE_STATE_USER_SUBSCRIBER)
            fullWatched = currentState.getBoolean(INSTANCE_STATE_FULL_WATCHED)
            isLive = currentState.getBoolean(INSTANCE_STATE_IS_LIVE)
            isNow = currentState.getBoolean(INSTANCE_STATE_IS_NOW)
            userLogged = currentState.getBoolean(INSTANCE_STATE_USER_LOGGED)
            availableForSubscriber = currentState.getBoolean(INSTANCE_STATE_AVAILABLE_FOR)
            duration = currentState.getInt(INSTANCE_STATE_DURATION)
            watchedProgress = currentState.getInt(INSTANCE_STATE_WATCHED_PROGRESS)
            // Indexes values() with the saved ordinal; a missing key reads as 0, which gives the
            // first enum constant.
            orientation = ThumbOrientation.values()[currentState.getInt(INSTANCE_STATE_ORIENTATION)]
            currentState = currentState.getParcelable(INSTANCE_STATE_KEY)
        } else {
            currentState = null
        }

        super.onRestoreInstanceState(currentState)
        // The restored fields are only data until build applies them to the child views.
        build()
    }

    /**
     * Sets title text.
     */
    fun title(title: String?): Thumb = apply { this.title = title }

    /**
     * Sets placeholder text for poster image.
     */
    fun placeholder(placeholder: String?): Thumb = apply { this.placeholder = placeholder }

    /**
     * Sets description text.
     */
    fun description(description: String?): Thumb = apply { this.description = description }

    /**
     * Sets formatted duration text.
     */
    fun formattedDuration(formattedDuration: String?): Thumb = apply { this.formattedDuration = formattedDuration }

    /**
     * Sets duration.
     */
    fun duration(duration: Int): Thumb = apply { this.duration = duration }

    /**
     * Sets the watched progress.
     */
    fun watchedProgress(watchedProgress: Int): Thumb = apply { this.watchedProgress = watchedProgress }

    /**
     * Sets the orientation.
     */
    fun orientation(thumbOrientation: ThumbOrientation): Thumb = apply { this.orientation = thumbOrientation }

    /**
     * Sets the exhibited at text, parsed with the date pattern.
     */
    fun exhibitedAt(exhibitedAt: String?): Thumb = apply { this.exhibitedAt = exhibitedAt }

    /**
     * A URI of the image.
     */
    fun thumb(thumb: String?): Thumb = apply { this.thumb = thumb }

    /**
     * Is the thumb live?
     */
    fun isLive(isLive: Boolean): Thumb = apply { this.isLive = isLive }

    /**
     * Is the thumb now?
     */
    fun isNow(isNow: Boolean): Thumb = apply { this.isNow = isNow }

    /**
     * Has it seen all?
     */
    fun fullWatched(fullWatched: Boolean): Thumb = apply { this.fullWatched = fullWatched }

    /**
     * Does the user is logged?
     */
    fun userLogged(userLogged: Boolean): Thumb = apply { this.userLogged = userLogged }

    /**
     * If it's available for the subscriber.
     */
    fun availableForSubscriber(availableForSubscriber: Boolean): Thumb = apply { this.availableForSubscriber = availableForSubscriber }

    /**
     * If the user is a subscriber.
     */
    fun userSubscriber(userSubscriber: Boolean): Thumb = apply { this.userSubscriber = userSubscriber }

    /**
     * DateTime pattern. Default is ISO8601: yyyy-MM-dd
     */
    fun datePattern(datePattern: String?): Thumb = apply { this.datePattern = datePattern ?: "yyyy-MM-dd" }

    /**
     * Change visibility of focusable items.
     */
    fun focusable(hasFocus: Boolean) {
        // Focus switches all three text labels between charcoal grey and silver gray and shows or
        // hides the focused overlay group.
        if (hasFocus) {
            thumb_text_view_title.setTextColor(ContextCompat.getColor(context, R.color.thumb_charcoal_grey))
            thumb_text_view_description.setTextColor(ContextCompat.getColor(context, R.color.thumb_charcoal_grey))
            thumb_text_view_exhibited_at.setTextColor(ContextCompat.getColor(context, R.color.thumb_charcoal_grey))
            thumb_group_focused.visible()
        } else if (!hasFocus) {
            thumb_text_view_title.setTextColor(ContextCompat.getColor(context, R.color.thumb_silver_gray))
            thumb_text_view_description.setTextColor(ContextCompat.getColor(context, R.color.thumb_silver_gray))
            thumb_text_view_exhibited_at.setTextColor(ContextCompat.getColor(context, R.color.thumb_silver_gray))
            thumb_group_focused.gone()
        }
    }

    /**
     * Build all views properties using setters on this instance.
     */
    fun build() {
        // Placeholder, title, description, subscriber badge and progress are applied on every
        // call. The block below checks isLive before isNow, so an item flagged as both shows only
        // the live badge.
        configurePlaceholder(placeholder)
        configureTitle(title)
        configureDescription(description)
        configureSubscribe(availableForSubscriber, userSubscriber)
        configureProgress(userLogged, fullWatched, watchedProgress, duration)

        when {
            isLive -> {
                thumb_text_view_exhibited_at.gone()
                thumb_duration.gone()
                thumb_now.gone()
                thumb_live.visible()
            }
            isNow -> {
                thumb_text_view_exhibited_at.gone()
                thumb_duration.gone()
                thumb_live.gone()
                thumb_now.visible()
            }
            else -> if (formattedDuration.isNullOrEmpty().not()) {
                // Reached only with a non-empty formattedDuration and neither flag set, so both
                // badges are cleared before the duration is shown.
                thumb_live.gone()
                thumb_now.gone()
                configureDuration(formattedDuration)

                // formatByPattern parses the raw string with datePattern; a null result skips this
                // block and leaves the label's visibility unchanged.
                exhibitedAt.formatByPattern(datePattern)?.let {
                    configureExhibitedAt(it, sevenDaysBefore)
                    thumb_text_view_exhibited_at.visible()
                }

                // Same date again; here a parse failure reaches the elvis branch and hides the
                // label, so the label ends up visible only when parsing succeeds.
                exhibitedAt.formatByPattern(datePattern)?.let {
                    configureExhibitedAt(it, sevenDaysBefore)
                    thumb_text_view_exhibited_at.visible().run {
                        if (this == null) thumb_text_view_exhibited_at.gone()
                    }
                } ?: thumb_text_view_exhibited_at.gone()
            }
        }

        // Passes this view as the Picasso Target together with the device placeholder, so
        // onPrepareLoad, onBitmapLoaded and onBitmapFailed below receive the outcome.
        thumb_image_view_poster
                .resize(thumb, ContextCompat.getDrawable(context, placeholderResource), this)
    }

    /**
     * The bar is shown only to logged users, and fullWatched forces 100 whatever the numbers say.
     * Otherwise the percentage uses integer division: 30 watched of 120 gives 100*30/120 = 25, and
     * 1 of 3 gives 33. Zero duration or zero progress hides the bar, so the division never runs
     * with a zero divisor. The product is an Int, so progress above Int.MAX_VALUE / 100 wraps, and
     * progress beyond duration gives more than 100 because nothing clamps it here.
     */
    private fun configureProgress(userLogged: Boolean, fullWatched: Boolean, watchedProgress: Int, duration: Int) {
        if (userLogged) {
            when {
                fullWatched -> {
                    thumb_progress.progress = 100
                    thumb_progress.visible()
                }
                watchedProgress > 0 && duration > 0 -> {
                    thumb_progress.progress = ((100 * watchedProgress) / duration)
                    thumb_progress.visible()
                }
                else -> {
                    thumb_progress.gone()
                }
            }
        } else {
            thumb_progress.gone()
        }
    }

    /**
     * Target callback before loading starts; it shows whatever placeholder the request carries.
     */
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        thumb_image_view_poster.setImageDrawable(placeHolderDrawable)
    }

    /**
     * On failure the error drawable, which may be null, replaces the poster, and the placeholder
     * text keeps the visibility build gave it.
     */
    override fun onBitmapFailed(exception: Exception, errorDrawable: Drawable?) {
        thumb_image_view_poster.setImageDrawable(errorDrawable)
    }

    /**
     * A successful load hides the placeholder text because the real image now fills the poster; a
     * later build can show the text again if a placeholder is set.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        thumb_text_view_placeholder.gone()
        thumb_image_view_poster.setImageBitmap(bitmap)
    }

    /**
     * The badge appears only for subscriber content shown to a non-subscriber: (true, false) shows
     * it, and every other combination hides it.
     */
    private fun configureSubscribe(availableForSubscriber: Boolean, userSubscriber: Boolean) {
        if (availableForSubscriber && !userSubscriber) {
            thumb_subscriber.visible()
        } else {
            thumb_subscriber.gone()
        }
    }

    /**
     * Branch order matters: the older-than-seven-days test runs first, then yesterday, then today,
     * so a date from two to six days ago, or a later date that is not today, falls to else. The
     * first and last branches fill the same string resource with a dd MMM yyyy date.
     */
    private fun configureExhibitedAt(exhibitedAt: Date, sevenDaysBefore: Date) {
        when {
            exhibitedAt.before(sevenDaysBefore) -> thumb_text_view_exhibited_at.text = context.getString(R.string.seven_days_before, exhibitedAt.formatByPattern("dd MMM yyyy"))
            exhibitedAt.isYesterday() -> configureExhibitedAtYesterday(exhibitedAt)
            exhibitedAt.isToday() -> configureExhibitedAtToday(exhibitedAt)
            else -> configureExhibitedAtSevenDays(exhibitedAt)
        }
    }

    private fun configureExhibitedAtSevenDays(exhibitedAt: Date) {
        thumb_text_view_exhibited_at.text = context.getString(R.string.seven_days_before, exhibitedAt.formatByPattern("dd MMM yyyy"))
    }

    private fun configureExhibitedAtYesterday(exhibitedAt: Date) {
        thumb_text_view_exhibited_at.text = context.getString(R.string.yesterday, exhibitedAt.formatByPattern("dd MMM yyyy"))
    }

    /**
     * Relative wording for a date that falls today. The sign of hoursDiff picks past or future
     * wording, and a future hour count is negated so the string gets a positive number, for
     * example -3 becomes 3 with hour_future.
     */
    private fun configureExhibitedAtToday(exhibitedAt: Date) {
        exhibitedAt.hoursDiff().let {
            when {
                // With a zero hour difference, minutes are shown instead. Negating turns a negative
                // count into its positive magnitude: minutes -5 gives 5.
                it == 0 -> exhibitedAt.minutesDiff().let { minutes ->
                    when {
                        // Exactly zero minutes is not greater than 0, so it takes the future
                        // wording with a count of 0.
                        minutes > 0 -> thumb_text_view_exhibited_at.text = context.getString(R.string.minute_ago, minutes)
                        else -> thumb_text_view_exhibited_at.text = context.getString(R.string.minute_future, -minutes)
                    }
                }
                it > 0 -> thumb_text_view_exhibited_at.text = context.getString(R.string.hour_ago, it)
                else -> thumb_text_view_exhibited_at.text = context.getString(R.string.hour_future, -it)
            }
        }
    }

    /**
     * Null and empty strings both hide the label; any other text is shown over the poster until a
     * bitmap loads.
     */
    private fun configurePlaceholder(placeholder: String?) {
        if (placeholder.isNullOrEmpty().not()) {
            thumb_text_view_placeholder.text = placeholder
            thumb_text_view_placeholder.visible()
        } else {
            thumb_text_view_placeholder.gone()
        }
    }

    /**
     * Null or empty hides the title entirely instead of leaving a blank line.
     */
    private fun configureTitle(title: String?) {
        if (title.isNullOrEmpty().not()) {
            thumb_text_view_title.text = title
            thumb_text_view_title.visible()
        } else {
            thumb_text_view_title.gone()
        }
    }

    /**
     * Hands the string to the duration child and calls that child's build after setting it, the
     * same set-then-build order this view uses, before making the child visible.
     */
    private fun configureDuration(duration: String?) {
        thumb_duration.apply {
            duration(duration)
            build()
            visible()
        }
    }

    /**
     * Null or empty hides the description; otherwise its text is set before the label is shown.
     */
    private fun configureDescription(description: String?) {
        if (description.isNullOrEmpty().not()) {
            thumb_text_view_description.text = description
            thumb_text_view_description.visible()
        } else {
            thumb_text_view_description.gone()
        }
    }

    /**
     * Bundle keys shared by save and restore; each must stay distinct and unchanged, because both
     * methods look values up by these strings, and a renamed key reads back as null, false or 0.
     */
    companion object {

        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_TITLE = "instanceStateTitle"
        private const val INSTANCE_STATE_DESCRIPTION = "instanceStateDescription"
        private const val INSTANCE_STATE_FORMATTED_DURATION = "instanceStateFormattedDuration"
        private const val INSTANCE_STATE_PLACEHOLDER = "instanceStatePlaceholder"
        private const val INSTANCE_STATE_EXHIBITED_AT = "instanceStateExhibitedAt"
        private const val INSTANCE_STATE_DATE_PATTERN = "instanceStateDatePattern"
        private const val INSTANCE_STATE_THUMB = "instanceStateThumb"
        private const val INSTANCE_STATE_FULL_WATCHED = "instanceStateFullWatched"
        private const val INSTANCE_STATE_USER_SUBSCRIBER = "instanceStateUserSubscriber"
        private const val INSTANCE_STATE_IS_LIVE = "instanceStateIsLive"
        private const val INSTANCE_STATE_IS_NOW = "instanceStateIsNow"
        private const val INSTANCE_STATE_AVAILABLE_FOR = "instanceStateAvailableFor"
        private const val INSTANCE_STATE_USER_LOGGED = "instanceStateUserLogged"
        private const val INSTANCE_STATE_DURATION = "instanceStateDuration"
        private const val INSTANCE_STATE_WATCHED_PROGRESS = "instanceStateWatchedProgress"
        private const val INSTANCE_STATE_ORIENTATION = "instanceStateOrientation"
    }
}
