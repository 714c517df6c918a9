/*
 * Shows a details panel for one scheduled item: channel name, cover image, start and end time,
 * progress, a label, an age rating and two action buttons. Callers chain the setters, which mostly
 * just store values in fields, and then call build(), which copies every stored value into the
 * inflated child views. Button listeners and drawables are the exception, because they are applied
 * to the buttons as soon as they are passed in. The content fields also go into a Bundle on save,
 * and restoring reads them back and runs build() again.
 */
package com.selvoro.epga2.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selvoro.epga2.R
import com.selvoro.epga2.util.extension.buildLabel
import com.selvoro.epga2.util.extension.formatByPattern
import com.selvoro.epga2.util.extension.formatHour
import com.selvoro.epga2.util.extension.getLocalizedResources
import com.selvoro.epga2.util.extension.load
import com.selvoro.epga2.util.extension.setTextForWeekDay
import com.selvoro.epga2.util.extension.showIfTextNotEmpty
import kotlinx.android.synthetic.main.epga2_view_details.view.*
import java.util.Date
import java.util.Locale

class Epga2DetailsView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var locale: Locale

    // Each field below holds a value until build() pushes it to the views, and each has its own
    // key in the saved-state Bundle.
    private var name: String? = null
    // No setter writes this; build() fills it from the weekday text view.
    private var day: String? = null
    private var cover: String? = null
    private var title: String? = null
    private var subtitle: String? = null
    private var primaryButtonText: String? = null
    private var secondaryButtonText: String? = null
    private var timeRange: String? = null
    // Stays 0 unless progress() gets a non-null value; build() only touches the bar when the value
    // is above 0.
    private var progress: Int = 0
    private var description: String? = null
    private var isLiveTransmission: Boolean = false
    private var isInsideCurrentRange: Boolean = false
    private var isUndetermined: Boolean = false
    private var tag: String? = null
    private var alternativeTime: String? = null
    // Epoch milliseconds handed to Date(long); the default of 0 gives Date(0).
    private var startDate: Long = 0L
    private var endDate: Long = 0L
    private var ageValue: String? = null
    private var ageDescription: String? = null

    init {
        // Inflating attaches the layout's children to this view, which must happen before any of
        // the synthetic view references below are used.
        inflate(context, R.layout.epga2_view_details, this)

        locale = Locale.getDefault()

        setBackgroundColor(ContextCompat.getColor(context, R.color.epga2_details_background))
        epga2_details_image_view_background_cover.setBackgroundResource(R.drawable.epg_shape_placeholder)

        // The primary button takes the initial focus.
        epga2_view_details_icon_button_primary.requestFocus()

        // The close icon swaps between its focused and normal drawables as focus moves; the cast
        // requires the view to be an AppCompatImageView.
        epga2_view_details_image_view_close.setOnFocusChangeListener { v, hasFocus ->
            val icId: Int = if (hasFocus) R.drawable.epga2_ic_bt_close_focused else R.drawable.epga2_ic_bt_close
            (v as AppCompatImageView).setImageResource(icId)
        }
    }

    // The parent's state is wrapped under INSTANCE_STATE_KEY next to every content field.
    // Listeners, compound drawables and locale are not stored, so after a restore the owner has to
    // set them again.
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
        bundle.putInt(INSTANCE_STATE_PROGRESS, progress)
        bundle.putString(INSTANCE_STATE_COVER, cover)
        bundle.putString(INSTANCE_STATE_NAME, name)
        bundle.putString(INSTANCE_STATE_DAY, day)
        bundle.putString(INSTANCE_STATE_TIME, timeRange)
        bundle.putString(INSTANCE_STATE_TAG, tag)
        bundle.putString(INSTANCE_STATE_TITLE, title)
        bundle.putString(INSTANCE_STATE_PRIMARY_BUTTON, primaryButtonText)
        bundle.putString(INSTANCE_STATE_SECONDARY_BUTTON, secondaryButtonText)
        bundle.putString(INSTANCE_STATE_SUBTITLE, subtitle)
        bundle.putString(INSTANCE_STATE_DESCRIPTION, description)
        bundle.putString(INSTANCE_STATE_ALTERNATIVE_TIME, alternativeTime)
        bundle.putString(INSTANCE_STATE_AGE_VALUE, ageValue)
        bundle.putString(INSTANCE_STATE_AGE_DESCRIPTION, ageDescription)
        bundle.putBoolean(INSTANCE_STATE_IS_LIVE_TRANSMISSION, isLiveTransmission)
        bundle.putBoolean(INSTANCE_STATE_IS_INSIDE_CURRENT_RANGE, isInsideCurrentRange)
        bundle.putBoolean(INSTANCE_STATE_IS_UNDETERMINED, isUndetermined)
        bundle.putLong(INSTANCE_STATE_STARTDATE, startDate)
        bundle.putLong(INSTANCE_STATE_ENDDATE, endDate)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The cast requires the state produced by onSaveInstanceState above; a key that is missing
        // reads back as null, 0 or false.
        val bundle = state as Bundle
        progress = bundle.getInt(INSTANCE_STATE_PROGRESS)
        name = bundle.getString(INSTANCE_STATE_NAME)
        cover = bundle.getString(INSTANCE_STATE_COVER)
        day = bundle.getString(INSTANCE_STATE_DAY)
        timeRange = bundle.getString(INSTANCE_STATE_TIME)
        tag = bundle.getString(INSTANCE_STATE_TAG)
        title = bundle.getString(INSTANCE_STATE_TITLE)
        primaryButtonText = bundle.getString(INSTANCE_STATE_PRIMARY_BUTTON)
        secondaryButtonText = bundle.getString(INSTANCE_STATE_SECONDARY_BUTTON)
        subtitle = bundle.getString(INSTANCE_STATE_SUBTITLE)
        description = bundle.getString(INSTANCE_STATE_DESCRIPTION)
        alternativeTime = bundle.getString(INSTANCE_STATE_ALTERNATIVE_TIME)
        ageValue = bundle.getString(INSTANCE_STATE_AGE_VALUE)
        ageDescription = bundle.getString(INSTANCE_STATE_AGE_DESCRIPTION)
        isLiveTransmission = bundle.getBoolean(INSTANCE_STATE_IS_LIVE_TRANSMISSION)
        isInsideCurrentRange = bundle.getBoolean(INSTANCE_STATE_IS_INSIDE_CURRENT_RANGE)
        isUndetermined = bundle.getBoolean(INSTANCE_STATE_IS_UNDETERMINED)
        startDate = bundle.getLong(INSTANCE_STATE_STARTDATE)
        endDate = bundle.getLong(INSTANCE_STATE_ENDDATE)
        // Views are rebuilt from the restored fields before the wrapped parent state is passed up
        // to super.
        build()
        super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE_KEY))
    }

    // Takes View.VISIBLE, INVISIBLE or GONE. A later build() call does not change the primary
    // button's visibility.
    fun setPrimaryButtonVisibility(visibility: Int) {
        epga2_view_details_icon_button_primary.visibility = visibility
    }

    // A later build() makes the secondary button VISIBLE whenever secondaryButtonText is non-null,
    // so a GONE set before build() can be overridden.
    fun setSecondaryButtonVisibility(visibility: Int) {
        epga2_view_details_icon_button_secondary.visibility = visibility
    }

    // This and the setters below only store their value and return this for chaining; nothing
    // appears on screen until build().
    fun channelName(name: String?): Epga2DetailsView {
        this.name = name
        return this
    }

    fun cover(cover: String?): Epga2DetailsView {
        this.cover = cover
        return this
    }

    // Both values feed the schedule text and the weekday text in build().
    fun exhibitionDate(start: Long, end: Long): Epga2DetailsView {
        startDate = start
        endDate = end
        return this
    }

    fun tag(tag: String?): Epga2DetailsView {
        this.tag = tag
        return this
    }

    fun title(title: String?): Epga2DetailsView {
        this.title = title
        return this
    }

    fun subtitle(subtitle: String?): Epga2DetailsView {
        this.subtitle = subtitle
        return this
    }

    fun progress(progress: Int?): Epga2DetailsView {
        // A null progress keeps the previous value instead of resetting it to 0.
        if (progress != null) {
            this.progress = progress
        }
        return this
    }

    fun description(description: String?): Epga2DetailsView {
        this.description = description
        return this
    }

    fun isUndetermined(isUndetermined: Boolean): Epga2DetailsView {
        this.isUndetermined = isUndetermined
        return this
    }

    // Returns Unit, so it cannot be used in the setter chain.
    fun setLocale(locale: Locale) {
        this.locale = locale
    }

    @SuppressWarnings("SpreadOperator")
    fun primaryButton(
        buttonText: String? = null,
        listener: OnClickListener? = null,
        drawableStartButton: Drawable? = null,
        drawableEndButton: Drawable? = null,
    ): Epga2DetailsView {
        // The text waits for build(). Drawables and the listener are applied to the button right
        // away.
        primaryButtonText = buttonText

        // The drawables are replaced only when at least one is non-null, so passing neither keeps
        // the current ones.
        if (drawableStartButton != null || drawableEndButton != null) {
            epga2_view_details_icon_button_primary.setCompoundDrawablesWithIntrinsicBounds(
                drawableStartButton,
                null,
                drawableEndButton,
                null,
            )
        }

        listener?.let { epga2_view_details_icon_button_primary.setOnClickListener(it) }

        return this
    }

    @SuppressWarnings("SpreadOperator")
    fun secondaryButton(
        buttonText: String? = null,
        listener: OnClickListener? = null,
        drawableStartButton: Drawable? = null,
        drawableEndButton: Drawable? = null,
    ): Epga2DetailsView {
        // A null or empty text falls back to the localized epga2_details_watch_from_begin string,
        // so any call here makes the secondary button visible at the next build().
        secondaryButtonText = if (buttonText.isNullOrEmpty()) {
            context.getLocalizedResources().getString(R.string.epga2_details_watch_from_begin)
        } else {
            buttonText
        }

        if (drawableStartButton != null || drawableEndButton != null) {
            epga2_view_details_icon_button_secondary.setCompoundDrawablesWithIntrinsicBounds(
                drawableStartButton,
                null,
                drawableEndButton,
                null,
            )
        }

        listener?.let { epga2_view_details_icon_button_secondary.setOnClickListener(it) }

        return this
    }

    @SuppressWarnings("SpreadOperator")
    fun alternativeTime(alternativeTimes: List<String>?): Epga2DetailsView {
        // A null or empty list leaves any previously formatted value in place.
        if (!alternativeTimes.isNullOrEmpty()) {
            val alternativeTimesFormatted = mutableListOf<String>()

            alternativeTimes.forEach {
                // Each timestamp string is reformatted from the input pattern to the output
                // pattern, and capitalize() upper-cases its first character.
                alternativeTimesFormatted.add(
                    it.formatByPattern(
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        "EEEE, dd/MM '\u00e0s' HH'h'mm.",
                        context,
                    ).capitalize(),
                )
            }

            // The prefix is placed directly before the first entry, and entries are separated by a
            // single space. For example, formatted entries "X" and "Y" give prefix + "X Y".
            val concatenation = alternativeTimesFormatted.joinToString(
                SPLIT_SPACE,
                prefix = context.getLocalizedResources().getString(R.string.epga2_details_alternative_time),
            )

            alternativeTime = concatenation
        }

        return this
    }

    fun ageRating(age: String?, ageDescription: List<String>?): Epga2DetailsView {
        // The age value is always overwritten, even with null. The description is replaced only
        // when the list is non-empty, joined with ", ": ["A", "B"] becomes "A, B".
        ageValue = age
        if (!ageDescription.isNullOrEmpty()) {
            this.ageDescription = ageDescription.joinToString(separator = SPLIT_COMMA)
        }

        return this
    }

    fun clickDismiss(onClickListener: OnClickListener?): Epga2DetailsView {
        // Passing null removes the current click listener.
        epga2_view_details_image_view_close.setOnClickListener(onClickListener)
        return this
    }

    // Reloads the cover immediately, without a full build().
    fun updateCover(cover: String?) {
        this.cover = cover
        updateCoverImage()
    }

    fun isLiveTransmission(isLiveTransmission: Boolean): Epga2DetailsView {
        this.isLiveTransmission = isLiveTransmission
        return this
    }

    fun isInsideCurrentRange(isInsideCurrentRange: Boolean): Epga2DetailsView {
        this.isInsideCurrentRange = isInsideCurrentRange
        return this
    }

    // Can be called again after the setters change state. Some branches only ever show views and
    // never hide them, so an earlier build() can leave views visible.
    fun build() {
        updateCoverImage()
        if (!isUndetermined) {
            // A progress of 0 leaves the bar's visibility and value as they were.
            if (progress > 0) {
                epga2_view_details_progress_bar.visibility = View.VISIBLE
                epga2_view_details_progress_bar.progress = progress
            }

            epga2_details_text_view_schedule.visibility = View.VISIBLE
            // The localized interval string is filled with the formatted hours of the start and
            // end dates.
            epga2_details_text_view_schedule.text = context.getLocalizedResources().getString(
                R.string.epga2_date_interval,
                Date(startDate).formatHour(context),
                Date(endDate).formatHour(context),
            )
        } else {
            // An undetermined item hides both the schedule text and the progress bar.
            epga2_details_text_view_schedule.visibility = View.GONE
            epga2_view_details_progress_bar.visibility = View.GONE
        }

        epga2_details_text_view_weekday.setTextForWeekDay(startDate, endDate)
        // The weekday text set by the extension is read back into day before capitalizing, so day
        // keeps the uncapitalized form.
        day = epga2_details_text_view_weekday.text.toString()
        epga2_details_text_view_weekday.text = day?.capitalize()
        // The label is shown when the item is live or the tag is non-empty; otherwise the label is
        // GONE.
        epga2_details_text_view_label.text = tag
        if (isLiveTransmission || tag.isNullOrEmpty().not()) {
            epga2_details_text_view_label.visibility = View.VISIBLE
            epga2_details_text_view_label.buildLabel(
                isLiveTransmission,
                alternativeText = tag,
            )
        } else {
            epga2_details_text_view_label.visibility = View.GONE
        }

        epga2_view_details_text_view_channel_name.showIfTextNotEmpty(name)
        epga2_details_text_view_title.showIfTextNotEmpty(title)
        epga2_details_text_view_subtitle.showIfTextNotEmpty(subtitle)
        epga2_details_text_view_description.showIfTextNotEmpty(description)

        epga2_details_text_view_alternative_schedule.showIfTextNotEmpty(alternativeTime)

        // Explicit button text wins. Without it, isInsideCurrentRange picks the watch-now string
        // over the plain watch string.
        epga2_view_details_icon_button_primary.text = when {
            primaryButtonText.isNullOrEmpty().not() -> {
                primaryButtonText
            }
            isInsideCurrentRange -> {
                context.getLocalizedResources().getString(R.string.epga2_details_watch_now_text)
            }
            else -> {
                context.getLocalizedResources().getString(R.string.epga2_details_watch_text)
            }
        }

        // A null text leaves the secondary button's visibility and text untouched.
        secondaryButtonText?.let {
            epga2_view_details_icon_button_secondary.visibility = View.VISIBLE
            epga2_view_details_icon_button_secondary.text = it
        }

        // The rating view is filled and shown only when a description exists; an age value alone
        // does not show it.
        if (!ageDescription.isNullOrEmpty()) {
            epga2_details_age_rating.visibility = View.VISIBLE
            epga2_details_age_rating
                .age(ageValue)
                .description(ageDescription)
                .build()
        }
    }

    // Used by both build() and updateCover(), with the same placeholder that init sets as the
    // background.
    private fun updateCoverImage() {
        epga2_details_image_view_background_cover.load(
            url = cover,
            placeholder = ContextCompat.getDrawable(context, R.drawable.epg_shape_placeholder),
        )
    }

    companion object {
        /**
         * SPLIT_COMMA joins the age descriptions and SPLIT_SPACE separates the alternative times.
         */
        private const val SPLIT_COMMA = ", "
        const val SPLIT_SPACE = " "

        /**
         * All keys share one Bundle, so each must stay distinct; INSTANCE_STATE_KEY carries the
         * parent view's own state.
         */
        private const val INSTANCE_STATE_KEY = "INSTANCE_STATE_KEY"
        private const val INSTANCE_STATE_PROGRESS = "INSTANCE_STATE_PROGRESS"
        private const val INSTANCE_STATE_COVER = "INSTANCE_STATE_COVER"
        private const val INSTANCE_STATE_NAME = "INSTANCE_STATE_NAME"
        private const val INSTANCE_STATE_DAY = "INSTANCE_STATE_DAY"
        private const val INSTANCE_STATE_TIME = "INSTANCE_STATE_TIME"
        private const val INSTANCE_STATE_TAG = "INSTANCE_STATE_TAG"
        private const val INSTANCE_STATE_TITLE = "INSTANCE_STATE_TITLE"
        private const val INSTANCE_STATE_PRIMARY_BUTTON = "INSTANCE_STATE_PRIMARY_BUTTON"
        private const val INSTANCE_STATE_SECONDARY_BUTTON = "INSTANCE_STATE_SECONDARY_BUTTON"
        private const val INSTANCE_STATE_SUBTITLE = "INSTANCE_STATE_SUBTITLE"
        private const val INSTANCE_STATE_DESCRIPTION = "INSTANCE_STATE_DESCRIPTION"
        private const val INSTANCE_STATE_IS_LIVE_TRANSMISSION = "INSTANCE_STATE_IS_LIVE_TRANSMISSION"
        private const val INSTANCE_STATE_IS_INSIDE_CURRENT_RANGE = "INSTANCE_STATE_IS_INSIDE_CURRENT_RANGE"
        private const val INSTANCE_STATE_IS_UNDETERMINED = "INSTANCE_STATE_IS_UNDETERMINED"
        private const val INSTANCE_STATE_STARTDATE = "INSTANCE_STATE_STARTDATE"
        private const val INSTANCE_STATE_ENDDATE = "INSTANCE_STATE_ENDDATE"
        private const val INSTANCE_STATE_ALTERNATIVE_TIME = "INSTANCE_STATE_ALTERNATIVE_TIME"
        private const val INSTANCE_STATE_AGE_VALUE = "INSTANCE_STATE_AGE_VALUE"
        private const val INSTANCE_STATE_AGE_DESCRIPTION = "INSTANCE_STATE_AGE_DESCRIPTION"
    }
}
