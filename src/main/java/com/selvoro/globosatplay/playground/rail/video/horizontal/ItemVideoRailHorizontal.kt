/*
 * Displays one video as a horizontal rail item: poster, title, description, duration, labels, a
 * watch-progress bar and a line saying when it aired. Callers set fields through the chained
 * setters and then call build, which copies every field into the inflated child views; until build
 * runs, the views show only the layout defaults and the placeholder background. The view
 * implements Picasso's Target, so the poster request started in build reports back through
 * onPrepareLoad, onBitmapLoaded and onBitmapFailed, which swap the poster image and hide the text
 * placeholder. For recreation, onSaveInstanceState packs the fields into a Bundle and
 * onRestoreInstanceState reads them back and calls build again.
 */
package com.selvoro.globosatplay.playground.rail.video.horizontal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.formatByPattern
import com.selvoro.globosatplay.playground.hoursDiff
import com.selvoro.globosatplay.playground.isTablet
import com.selvoro.globosatplay.playground.isToday
import com.selvoro.globosatplay.playground.isYesterday
import com.selvoro.globosatplay.playground.label.live.LabelLiveLayout
import com.selvoro.globosatplay.playground.label.open.LabelOpenLayout
import com.selvoro.globosatplay.playground.load
import com.selvoro.globosatplay.playground.minutesDiff
import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel
import com.selvoro.globosatplay.playground.sevenDaysBefore
import com.selvoro.globosatplay.playground.showIfValidValue
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.util.Date

/**
 * The JvmOverloads constructor lets the view be created from code with only a Context and also
 * inflated from XML with attributes.
 */
class ItemVideoRailHorizontal @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), Target {

    /**
     * The same pattern both parses the exhibitedAt string and formats the date shown to the user,
     * so it must match the format of the incoming string.
     */
    private var datePattern = PATTERN_YYYY_MM_DD
    /**
     * Only build reads this, and it hides the placeholder text only when the value is GONE. The
     * default INVISIBLE therefore lets a first build show the placeholder whenever its text is
     * non-empty.
     */
    private var placeholderVisibility = View.INVISIBLE

    private var title: String? = null
    private var placeholder: String? = null
    private var description: String? = null
    private var formattedDuration: String? = null
    private var live: Boolean = false
    private var exhibitedAt: String? = null
    private var thumb: String? = null
    private var progress: Int = 0
    private var duration: Int = 0
    private var availableForSubscriber: Boolean = false
    private var userSubscriber : Boolean = false
    private var userLogged : Boolean = false

    private var componentType: PageComponentTypeViewModel = PageComponentTypeViewModel.UNKNOWN
    /**
     * The cutoff is computed once, when the view is constructed, and is not recomputed on each
     * build. A view that is reused later still compares against the date from its creation.
     */
    private val sevenDaysBefore = Date().sevenDaysBefore()

    /**
     * The drawable is chosen once per view. It is used as the poster background in init and again
     * as the placeholder drawable for the image load in build.
     */
    private val placeholderResource = if(context.isTablet()){
        R.drawable.vector_placeholder_thumb_tablet
    } else {
        R.drawable.vector_placeholder_thumb_mobile
    }

    init {
        // This attaches the layout's children to this ConstraintLayout. Every findViewById call
        // below depends on it having run first.
        inflate(context, R.layout.item_video_rail_horizontal, this)
        // The background gives the poster area the placeholder image even before build or any
        // image load happens.
        findViewById<AppCompatImageView>(R.id.videoRailHorizontalPoster).setBackgroundResource(
            placeholderResource
        )
    }

    /**
     * The parent's state is nested under its own key so that onRestoreInstanceState can hand
     * exactly that object back to super.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()

        val bundle = Bundle()
        bundle.putParcelable(INSTANCE_STATE_KEY, parcelable)
        bundle.putString(INSTANCE_STATE_TITLE, title)
        bundle.putString(INSTANCE_STATE_DESCRIPTION, description)
        bundle.putString(INSTANCE_STATE_FORMATTED_DURATION, formattedDuration)
        bundle.putString(INSTANCE_STATE_PLACEHOLDER, placeholder)
        bundle.putString(INSTANCE_STATE_DATE_PATTERN, datePattern)
        bundle.putString(INSTANCE_STATE_EXHIBITED_AT, exhibitedAt)
        bundle.putString(INSTANCE_STATE_THUMB, thumb)
        // This saves the view's current visibility rather than the field. A placeholder hidden by
        // onBitmapLoaded or onBitmapFailed is stored as GONE, so build keeps it hidden after
        // restore.
        val placeholderView = findViewById<AppCompatTextView>(R.id.videoRailHorizontalPlaceholder)
        bundle.putInt(INSTANCE_STATE_PLACEHOLDER_VISIBILITY, placeholderView.visibility)
        bundle.putBoolean(INSTANCE_STATE_LIVE, live)
        bundle.putBoolean(INSTANCE_STATE_USER_SUBSCRIBER, userSubscriber)
        bundle.putBoolean(INSTANCE_STATE_USER_LOGGED, userLogged)
        bundle.putBoolean(INSTANCE_STATE_AVAILABLE_FOR, availableForSubscriber)
        bundle.putInt(INSTANCE_STATE_DURATION, duration)
        bundle.putInt(INSTANCE_STATE_PROGRESS, progress)
        bundle.putSerializable(INSTANCE_STATE_COMPONENT_TYPE, componentType)

        return bundle
    }

    /**
     * This requires the state to be the Bundle built by onSaveInstanceState. The component-type
     * cast below also needs that key to be present, because a missing entry would be null and
     * cannot be cast to the non-null type.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        title = bundle.getString(INSTANCE_STATE_TITLE)
        description = bundle.getString(INSTANCE_STATE_DESCRIPTION)
        formattedDuration = bundle.getString(INSTANCE_STATE_FORMATTED_DURATION)
        placeholder = bundle.getString(INSTANCE_STATE_PLACEHOLDER)
        // A missing key reads as 0, which equals View.VISIBLE, so build would decide only on
        // whether the placeholder text is empty.
        placeholderVisibility = bundle.getInt(INSTANCE_STATE_PLACEHOLDER_VISIBILITY)
        // If no pattern was saved, the current value is kept, so the default pattern survives.
        datePattern = bundle.getString(INSTANCE_STATE_DATE_PATTERN, datePattern)
        exhibitedAt = bundle.getString(INSTANCE_STATE_EXHIBITED_AT)
        thumb = bundle.getString(INSTANCE_STATE_THUMB)
        live = bundle.getBoolean(INSTANCE_STATE_LIVE)
        userSubscriber = bundle.getBoolean(INSTANCE_STATE_USER_SUBSCRIBER)
        userLogged = bundle.getBoolean(INSTANCE_STATE_USER_LOGGED)
        availableForSubscriber = bundle.getBoolean(INSTANCE_STATE_AVAILABLE_FOR)
        duration = bundle.getInt(INSTANCE_STATE_DURATION)
        progress = bundle.getInt(INSTANCE_STATE_PROGRESS)
        componentType = bundle.getSerializable(INSTANCE_STATE_COMPONENT_TYPE) as PageComponentTypeViewModel
        // The views are rebuilt from the restored fields before the parent state is handed back to
        // super.
        build()
        super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE_KEY))
    }

    /**
     * Each setter only stores its value and returns this for chaining. Nothing on screen changes
     * until build is called.
     */
    fun title(title: String?): ItemVideoRailHorizontal {
        this.title = title
        return this
    }

    fun placeholder(placeholder: String?): ItemVideoRailHorizontal {
        this.placeholder = placeholder
        return this
    }

    fun description(description: String?): ItemVideoRailHorizontal {
        this.description = description
        return this
    }

    fun formattedDuration(formattedDuration: String?): ItemVideoRailHorizontal {
        this.formattedDuration = formattedDuration
        return this
    }

    fun live(live: Boolean): ItemVideoRailHorizontal {
        this.live = live
        return this
    }

    fun exhibitedAt(exhibitedAt: String?): ItemVideoRailHorizontal {
        this.exhibitedAt = exhibitedAt
        return this
    }

    fun thumb(thumb: String?): ItemVideoRailHorizontal {
        this.thumb = thumb
        return this
    }

    fun progress(progress: Int): ItemVideoRailHorizontal {
        this.progress = progress
        return this
    }

    fun duration(duration: Int): ItemVideoRailHorizontal {
        this.duration = duration
        return this
    }

    fun availableForSubscriber(availableForSubscriber: Boolean): ItemVideoRailHorizontal {
        this.availableForSubscriber = availableForSubscriber
        return this
    }

    fun userSubscriber(userSubscriber: Boolean): ItemVideoRailHorizontal {
        this.userSubscriber = userSubscriber
        return this
    }

    fun userLogged(userLogged: Boolean): ItemVideoRailHorizontal {
        this.userLogged = userLogged
        return this
    }

    fun componentType(componentType: PageComponentTypeViewModel): ItemVideoRailHorizontal {
        this.componentType = componentType
        return this
    }

    /**
     * Pass a pattern that parses the exhibitedAt string; build uses it for parsing and also for
     * the formatted date in the seven-days and yesterday texts.
     */
    fun datePattern(datePattern: String): ItemVideoRailHorizontal {
        this.datePattern = datePattern
        return this
    }

    /**
     * Focus switches the three text colors between two resource colors and shows or removes the
     * items group. The Group lookup uses a safe call, so nothing happens if the inflated layout
     * has no view with that id.
     */
    fun focusable(hasFocus: Boolean) {
        if(hasFocus) {
            findViewById<AppCompatTextView>(R.id.videoRailHorizontalVideoName).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
            findViewById<AppCompatTextView>(R.id.videoRailHorizontalVideoDescription).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
            findViewById<AppCompatTextView>(R.id.videoRailHorizontalExhibitedAt).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
            findViewById<Group?>(R.id.videoRailHorizontalItemsGroup)?.visibility = View.VISIBLE
        } else {
            findViewById<AppCompatTextView>(R.id.videoRailHorizontalVideoName).setTextColor(ContextCompat.getColor(context, R.color.silver_gray))
            findViewById<AppCompatTextView>(R.id.videoRailHorizontalVideoDescription).setTextColor(ContextCompat.getColor(context, R.color.silver_gray))
            findViewById<AppCompatTextView>(R.id.videoRailHorizontalExhibitedAt).setTextColor(ContextCompat.getColor(context, R.color.silver_gray))
            findViewById<Group?>(R.id.videoRailHorizontalItemsGroup)?.visibility = View.GONE
        }
    }

    /**
     * Apply every stored field to the views. This is safe to call again after setters change
     * values, and onRestoreInstanceState does so.
     */
    fun build() {
        // The placeholder text is removed when it is empty or null, or when a restored visibility
        // says it was already GONE.
        if (placeholder.isNullOrEmpty() || placeholderVisibility == View.GONE) {
            findViewById<AppCompatTextView>(R.id.videoRailHorizontalPlaceholder).visibility =
                View.GONE
        } else {
            findViewById<AppCompatTextView>(R.id.videoRailHorizontalPlaceholder).text = placeholder
            findViewById<AppCompatTextView>(R.id.videoRailHorizontalPlaceholder).visibility =
                View.VISIBLE
        }

        val poster = findViewById<AppCompatImageView>(R.id.videoRailHorizontalPoster)
        // This view, a Picasso Target, is handed to the load helper together with the tablet or
        // mobile placeholder drawable.
        poster.load(thumb, ContextCompat.getDrawable(poster.context, placeholderResource), this)

        findViewById<AppCompatTextView>(R.id.videoRailHorizontalVideoName).showIfValidValue(title)

        findViewById<AppCompatTextView>(R.id.videoRailHorizontalVideoDescription).showIfValidValue(description)

        findViewById<AppCompatTextView>(R.id.videoRailHorizontalDuration).showIfValidValue(formattedDuration)

        // The progress bar is only updated for the continue-watching type. For every other type
        // its visibility stays whatever the layout or an earlier build left it.
        if(componentType == PageComponentTypeViewModel.CONTINUEWATCHING) {

            if(userLogged ) {
                // The progress is an integer percentage with truncating division. For example,
                // progress 90 and duration 360 give 9000 / 360 = 25. A duration below 1 skips the
                // division, and both fallback branches set the bar to 0.
                if (duration >= 1 ){
                    findViewById<ContentLoadingProgressBar>(R.id.customViewVideoProgressBarKeepWatching).progress = ((progress * 100) / duration)

                }else if( progress == 0){
                    findViewById<ContentLoadingProgressBar>(R.id.customViewVideoProgressBarKeepWatching).progress = 0

                } else {
                    findViewById<ContentLoadingProgressBar>(R.id.customViewVideoProgressBarKeepWatching).progress = 0
                }

                findViewById<ContentLoadingProgressBar>(R.id.customViewVideoProgressBarKeepWatching).visibility = View.VISIBLE

            }else{

                // Logged-out users never see the progress bar, whatever the progress values are.
                findViewById<ContentLoadingProgressBar>(R.id.customViewVideoProgressBarKeepWatching).visibility = View.GONE
            }

        }

        // The open label appears exactly when the item is not marked as available for subscribers.
        // The userSubscriber field plays no part in this choice.
        if(!availableForSubscriber) {
            findViewById<LabelOpenLayout>(R.id.videoRailHorizontalLabelOpen).visibility = View.VISIBLE
        } else {
            findViewById<LabelOpenLayout>(R.id.videoRailHorizontalLabelOpen).visibility = View.GONE
        }

        // A live item always shows the exhibited-now text and the live label and skips all date
        // parsing.
        if (live) {
            findViewById<AppCompatTextView>(R.id.videoRailHorizontalExhibitedAt).text = context.getString(R.string.exhibited_now)
            findViewById<LabelLiveLayout>(R.id.videoRailHorizontalLabelLive).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.videoRailHorizontalExhibitedAt).visibility = View.VISIBLE
        } else {
            findViewById<LabelLiveLayout>(R.id.videoRailHorizontalLabelLive).visibility = View.GONE

            // A null result, whether from a missing or an unparsable string, hides the
            // exhibited-at line in the else branch at the end.
            val exhibitedAtDate = formatByPattern(exhibitedAt, datePattern)
            if (exhibitedAtDate != null) {
                findViewById<AppCompatTextView>(R.id.videoRailHorizontalExhibitedAt)?.visibility = View.VISIBLE
                // The branches are checked in order: older than the cutoff, then yesterday, then
                // today. Any other date, for example one earlier than yesterday but newer than the
                // cutoff, or one on a future day, falls to the last branch and uses the same
                // seven-days text.
                if (exhibitedAtDate.before(sevenDaysBefore)) {
                    findViewById<AppCompatTextView>(R.id.videoRailHorizontalExhibitedAt)?.text =
                        context.getString(
                            R.string.seven_days_before,
                            exhibitedAtDate.formatByPattern(datePattern)
                        )
                } else if (exhibitedAtDate.isYesterday()) {
                    findViewById<AppCompatTextView>(R.id.videoRailHorizontalExhibitedAt)?.text =
                        context.getString(
                            R.string.yesterday,
                            exhibitedAtDate.formatByPattern(datePattern)
                        )
                } else if (exhibitedAtDate.isToday()) {
                    // Within today, an hour difference of 0 switches to minutes. A positive value
                    // uses the ago string, while zero or a negative value uses the future string
                    // with the sign flipped, so a minuteDiff of -15 shows 15 and a minuteDiff of 0
                    // shows 0.
                    val hoursDiff = exhibitedAtDate.hoursDiff()
                    if (hoursDiff == 0) {
                        val minuteDiff = exhibitedAtDate.minutesDiff()
                        if (minuteDiff > 0) {
                            findViewById<AppCompatTextView>(R.id.videoRailHorizontalExhibitedAt)?.text =
                                context.getString(
                                    R.string.minute_ago,
                                    minuteDiff
                                )
                        } else {
                            findViewById<AppCompatTextView>(R.id.videoRailHorizontalExhibitedAt)?.text =
                                context.getString(
                                    R.string.minute_future,
                                    -minuteDiff
                                )
                        }
                    } else {
                        // The same sign rule applies to hours. For example, an hoursDiff of -3
                        // produces the hour_future text with 3.
                        if (hoursDiff > 0) {
                            findViewById<AppCompatTextView>(R.id.videoRailHorizontalExhibitedAt)?.text =
                                context.getString(
                                    R.string.hour_ago,
                                    hoursDiff
                                )
                        } else {
                            findViewById<AppCompatTextView>(R.id.videoRailHorizontalExhibitedAt)?.text =
                                context.getString(
                                    R.string.hour_future,
                                    -hoursDiff
                                )
                        }
                    }
                } else {
                    findViewById<AppCompatTextView>(R.id.videoRailHorizontalExhibitedAt)?.text =
                        context.getString(
                            R.string.seven_days_before,
                            exhibitedAtDate.formatByPattern(datePattern)
                        )
                }
            } else {
                findViewById<AppCompatTextView>(R.id.videoRailHorizontalExhibitedAt)?.visibility =
                    View.GONE
            }
        }
    }

    /**
     * Picasso calls this before the request completes, and the drawable it supplies is shown in
     * the poster meanwhile.
     */
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        findViewById<AppCompatImageView>(R.id.videoRailHorizontalPoster).setImageDrawable(
            placeHolderDrawable
        )
    }

    /**
     * On failure the error drawable replaces the poster. The text placeholder is still hidden,
     * which a later save records as GONE.
     */
    override fun onBitmapFailed(exception: Exception, errorDrawable: Drawable?) {
        findViewById<AppCompatImageView>(R.id.videoRailHorizontalPoster).setImageDrawable(
            errorDrawable
        )
        findViewById<AppCompatTextView>(R.id.videoRailHorizontalPlaceholder).visibility =
            View.GONE
    }

    /**
     * A successful load hides the text placeholder and then shows the bitmap in the poster view.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        findViewById<AppCompatTextView>(R.id.videoRailHorizontalPlaceholder).visibility =
            View.GONE
        findViewById<AppCompatImageView>(R.id.videoRailHorizontalPoster).setImageBitmap(bitmap)

    }

    companion object {
        /**
         * The saved state is stored under these Bundle keys. Renaming one breaks the restore of
         * state that was saved with the old name.
         */
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_TITLE = "instanceStateTitle"
        private const val INSTANCE_STATE_DESCRIPTION = "instanceStateDescription"
        private const val INSTANCE_STATE_FORMATTED_DURATION = "instanceStateFormattedDuration"
        private const val INSTANCE_STATE_PLACEHOLDER = "instanceStatePlaceholder"
        private const val INSTANCE_STATE_PLACEHOLDER_VISIBILITY =
            "instanceStatePlaceholderVisibility"
        private const val INSTANCE_STATE_DATE_PATTERN = "instanceStateDatePattern"
        private const val INSTANCE_STATE_EXHIBITED_AT = "instanceStateExhibitedAt"
        private const val INSTANCE_STATE_THUMB = "instanceStateThumb"
        private const val INSTANCE_STATE_LIVE = "instanceStateLive"
        private const val INSTANCE_STATE_USER_LOGGED = "instanceStateUserLogged"
        private const val INSTANCE_STATE_USER_SUBSCRIBER = "instanceStateUserSubscriber"
        private const val INSTANCE_STATE_AVAILABLE_FOR  = "instanceStateAvailableFor"
        private const val INSTANCE_STATE_PROGRESS  = "instanceStateProgress"
        private const val INSTANCE_STATE_DURATION  = "instanceStateDuration"
        private const val INSTANCE_STATE_COMPONENT_TYPE  = "instanceStateComponentType"

        /**
         * This is the default date-only pattern. A string without a time part yields a date at day
         * precision, so the hour and minute branches in build work from that value.
         */
        private const val PATTERN_YYYY_MM_DD = "yyyy-MM-dd"
    }
}
