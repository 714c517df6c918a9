/*
 * Shows one episode card inside a ConstraintLayout. The fluent setters only store the title,
 * description, duration, thumbnail, watch progress and account flags in private fields, and the
 * child views stay untouched until build() copies those values into them. build() also works out
 * the keep-watching percentage and switches the progress bar and the open indicator on or off.
 * onSaveInstanceState packs the fields into a Bundle next to the superclass state.
 * onRestoreInstanceState reads them back and calls build() again, so the card redraws after a
 * configuration change without the caller setting it up again.
 */
package com.selvoro.globosatplay.playground.rail.episode

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selvoro.globosatplay.playground.R
import com.selvoro.globosatplay.playground.isTablet
import com.selvoro.globosatplay.playground.resize
import com.selvoro.globosatplay.playground.showIfValidValue
import kotlinx.android.synthetic.main.episode_layout.view.*

@Suppress("UNUSED")
class EpisodeLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attributeSet,
    defStyleAttr
) {

    // Keys for the Bundle built in onSaveInstanceState. Save and restore must use the same key for
    // each field, because a key that is absent reads back as null, 0 or false. INSTANCE_STATE_KEY
    // holds the superclass's own saved state.
    companion object {
        private const val INSTANCE_STATE_KEY = "instanceState"
        private const val INSTANCE_STATE_TITLE = "instanceStateTitle"
        private const val INSTANCE_STATE_DESCRIPTION = "instanceStateDescription"
        private const val INSTANCE_STATE_DURATION = "instanceStateDuration"
        private const val INSTANCE_STATE_SELECT = "instanceStateSelect"
        private const val INSTANCE_STATE_DOWNLOAD = "instanceStateDownload"
        private const val INSTANCE_STATE_DOWNLOAD_AVAILABLE="instanceStateDownloadAvailable"
        private const val INSTANCE_STATE_IS_CHECK = "instanceStateIsCheck"
        private const val INSTANCE_STATE_FULL_WATCHED = "instanceStateFullWatched"
        private const val INSTANCE_STATE_FORMATTED_DURATION = "instanceStateFormattedDuration"
        private const val INSTANCE_STATE_COVER = "instanceStateCover"
        private const val INSTANCE_STATE_WATCHED_PROGRESS = "instanceStateWatchedProgress"
        private const val INSTANCE_STATE_DOWNLOAD_PROGRESS = "instanceStateDownloadProgress"
        private const val INSTANCE_STATE_USER_LOGGED = "instanceStateUserLogged"
        private const val INSTANCE_STATE_AVAILABLE_FOR = "instanceStateAvailableFor"
        private const val INSTANCE_STATE_USER_SUBSCRIBER = "instanceStateUserSubscriber"
    }


    // Kotlin runs property initializers and init blocks in declaration order, so this value
    // already exists when the init block below uses it. build() reuses it as the fallback
    // drawable.
    private val placeholderResource: Int =
        if (context.isTablet()) R.drawable.vector_placeholder_video_tablet else R.drawable.vector_placeholder_video_mobile


    // Inflating episode_layout with this view as root makes the synthetic properties such as
    // customViewVideoImageViewCover resolve to its children. The placeholder background stays
    // visible until build() loads a cover.
    init {
        inflate(
            context,
            R.layout.episode_layout,
            this
        )
        customViewVideoImageViewCover.setBackgroundResource(placeholderResource)
    }

    // Render state that only the setters or onRestoreInstanceState fill in. A setter that is never
    // called leaves its default here: null strings, zero numbers and false flags, except
    // showDownload, which starts true.
    private var title: String? = null
    private var description: String? = null
    private var formattedDuration: String? = null
    private var thumb: String? = null
    private var duration: Int = 0
    private var watchedProgress: Int = 0
    private var downloadProgress: Int = 0
    private var fullWatched: Boolean = false
    private var userLogged: Boolean = false
    private var availableForSubscriber: Boolean = false
    private var userSubscriber: Boolean = false
    private var isSelect: Boolean = false
    private var isCheck: Boolean = false

    private var showDownload: Boolean = true
    private var isDownloadAvailable: Boolean = false
    // Like the other setters, this stores the value and returns this so calls can be chained. The
    // screen does not change until build() runs.
    fun title(title: String?): EpisodeLayout {
        this.title = title
        return this
    }

    fun description(description: String?): EpisodeLayout {
        this.description = description
        return this
    }

    fun formattedDuration(formattedDuration: String?): EpisodeLayout {
        this.formattedDuration = formattedDuration
        return this
    }

    fun watchedProgress(watchedProgress: Int): EpisodeLayout {
        this.watchedProgress = watchedProgress
        return this
    }

    fun duration(duration: Int): EpisodeLayout {
        this.duration = duration
        return this
    }

    fun userLogged(userLogged: Boolean): EpisodeLayout {
        this.userLogged = userLogged
        return this
    }

    fun userSubscriber(userSubscriber: Boolean): EpisodeLayout {
        this.userSubscriber = userSubscriber
        return this
    }

    fun availableForSubscriber(availableForSubscriber: Boolean): EpisodeLayout {
        this.availableForSubscriber = availableForSubscriber
        return this
    }

    fun showDownload(showDownload: Boolean): EpisodeLayout {
        this.showDownload = showDownload
        return this
    }

    fun downloadAvailable(downloadAvailable: Boolean): EpisodeLayout {
        this.isDownloadAvailable = downloadAvailable
        return this
    }
    fun thumb(thumb: String?): EpisodeLayout {
        this.thumb = thumb
        return this
    }

    fun fullWatched(fullWatched: Boolean): EpisodeLayout {
        this.fullWatched = fullWatched
        return this
    }

    // Call this after the setters, because it reads only the stored fields. The thumb URL and the
    // placeholder drawable both go to resize, and the three text views go through
    // showIfValidValue.
    fun build() {
        customViewVideoImageViewCover.resize(
            thumb,
            ContextCompat.getDrawable(
                context,
                placeholderResource
            )
        )

        customViewVideoTextViewTitle.showIfValidValue(title)
        customViewVideoTextViewDescription.showIfValidValue(description)

        customViewVideoTextViewDuration.showIfValidValue(formattedDuration)

        // The progress is a whole percentage made with integer division. For example,
        // watchedProgress 90 and duration 600 give 9000 / 600 = 15. A duration below 1 skips the
        // division, so a zero duration cannot divide by zero, and the bar reads 0.
        if (userLogged) {
            if (duration >= 1) {
                customViewVideoProgressBarKeepWatching.progress = watchedProgress * 100 / duration
            } else if (watchedProgress == 0) {
                customViewVideoProgressBarKeepWatching.progress = 0
            } else {
                customViewVideoProgressBarKeepWatching.progress = 0
            }

            // This runs after the percentage, so fullWatched overrides it: a card marked fully
            // watched shows 100 even if the computed value was 15.
            if (fullWatched) {
                customViewVideoProgressBarKeepWatching.progress = 100
            }

            // The bar appears only for a logged-in user. For anyone else it is GONE, so it takes
            // no space in the constraint layout.
            customViewVideoProgressBarKeepWatching.visibility = View.VISIBLE
        } else {
            customViewVideoProgressBarKeepWatching.visibility = View.GONE
        }
        // The open indicator shows when the content is not marked for subscribers and is hidden
        // when availableForSubscriber is true.
        if (!availableForSubscriber){
            customViewVideoCustomViewOpen.visibility = View.VISIBLE
        }else{
            customViewVideoCustomViewOpen.visibility = View.GONE
        }

    }

    fun click(onClickListener: OnClickListener?): EpisodeLayout {
        return this@EpisodeLayout
    }

    // Returns a Bundle, which is Parcelable, with the superclass state nested under
    // INSTANCE_STATE_KEY and each render field under its own key.
    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        return Bundle().apply {
            putParcelable(INSTANCE_STATE_KEY, parcelable)
            putString(INSTANCE_STATE_TITLE, title)
            putString(INSTANCE_STATE_DESCRIPTION, description)
            putString(INSTANCE_STATE_FORMATTED_DURATION, formattedDuration)
            putString(INSTANCE_STATE_COVER, thumb)
            putInt(INSTANCE_STATE_WATCHED_PROGRESS, watchedProgress)
            putInt(INSTANCE_STATE_DURATION, duration)
            putInt(INSTANCE_STATE_DOWNLOAD_PROGRESS, downloadProgress)
            putBoolean(INSTANCE_STATE_USER_LOGGED, userLogged)
            putBoolean(INSTANCE_STATE_AVAILABLE_FOR, availableForSubscriber)
            putBoolean(INSTANCE_STATE_USER_SUBSCRIBER, userSubscriber)
            putBoolean(INSTANCE_STATE_SELECT,isSelect)
            putBoolean(INSTANCE_STATE_DOWNLOAD,showDownload)
            putBoolean(INSTANCE_STATE_DOWNLOAD_AVAILABLE,isDownloadAvailable)
            putBoolean(INSTANCE_STATE_FULL_WATCHED, fullWatched)
        }
    }

    // The cast expects the Bundle made by onSaveInstanceState. Once the fields are restored,
    // build() redraws the children from them. Only the nested superclass parcelable goes on to
    // super, which cannot read this Bundle.
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        title = bundle.getString(INSTANCE_STATE_TITLE)
        description = bundle.getString(INSTANCE_STATE_DESCRIPTION)
        formattedDuration = bundle.getString(INSTANCE_STATE_FORMATTED_DURATION)
        thumb = bundle.getString(INSTANCE_STATE_COVER)
        downloadProgress = bundle.getInt(INSTANCE_STATE_DOWNLOAD_PROGRESS)
        availableForSubscriber = bundle.getBoolean(INSTANCE_STATE_AVAILABLE_FOR)
        duration = bundle.getInt(INSTANCE_STATE_DURATION)
        watchedProgress = bundle.getInt(INSTANCE_STATE_WATCHED_PROGRESS)
        fullWatched = bundle.getBoolean(INSTANCE_STATE_FULL_WATCHED)
        isCheck = bundle.getBoolean(INSTANCE_STATE_IS_CHECK)
        isSelect = bundle.getBoolean(INSTANCE_STATE_SELECT)
        showDownload = bundle.getBoolean(INSTANCE_STATE_DOWNLOAD)
        isDownloadAvailable = bundle.getBoolean(INSTANCE_STATE_DOWNLOAD_AVAILABLE)
        userLogged = bundle.getBoolean(INSTANCE_STATE_USER_LOGGED)
        userSubscriber = bundle.getBoolean(INSTANCE_STATE_USER_SUBSCRIBER)
        build()
        super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE_KEY))
    }
}
