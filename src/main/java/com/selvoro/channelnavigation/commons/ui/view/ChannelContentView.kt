/*
 * A ConstraintLayout card that shows one channel's program: a logo, a label or live badge, a time
 * range, a title, metadata and a progress bar that fills in real time. Callers chain setters that
 * only store fields, then call loading() to show skeleton placeholders or build() to push the
 * stored fields into the inflated child views. Focus changes recolor the logo and texts through
 * handleColorState. The stored fields are saved to and read back from a Bundle. The progress
 * animator is cancelled on detach and rebuilt from the clock on reattach.
 */
package com.selvoro.channelnavigation.commons.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.selvoro.channelnavigation.commons.R
import com.selvoro.channelnavigation.commons.extensions.format
import com.selvoro.channelnavigation.commons.extensions.gone
import com.selvoro.channelnavigation.commons.extensions.invisible
import com.selvoro.channelnavigation.commons.extensions.load
import com.selvoro.channelnavigation.commons.extensions.visible
import com.selvoro.channelnavigation.commons.helpers.Animations
import com.selvoro.channelnavigation.commons.helpers.PaddingTransformation
import kotlinx.android.synthetic.main.cn_view_channel_content.view.*
import java.util.Date

class ChannelContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * handleColorState treats a null colorState like NON_SELECTED, so only SELECTED and DEFAULT
     * change the tint.
     */
    enum class ColorState {
        SELECTED, NON_SELECTED, DEFAULT
    }

    private var urlLogo: String? = null
    private var programLabel: String = ""
    private var programName: String = ""
    private var programMetadata: String = ""
    private var isLive: Boolean = false
    private var isAspectRatioPreserved: Boolean = false
    private var shouldHideLogo: Boolean = false
    /**
     * -1 marks an unset time: handleProgramTimeRange hides the date when either time is -1, and
     * handleProgramProgress needs both times to be positive.
     */
    private var startTime: Long = -1L
    private var endTime: Long = -1L
    private var colorState: ColorState? = null
    /**
     * A non-null animator tells onAttachedToWindow that progress was once shown and should be
     * rebuilt.
     */
    private var progressAnimator: ObjectAnimator? = null

    /**
     * Created on first use, so isAnimating() also builds the animation set if nothing has used it
     * yet.
     */
    private val skeletonAnimatorSet: AnimatorSet by lazy {
        Animations.skeletonAnimation(this)
    }

    private val channelPlaceholder: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.cn_shape_placeholder_channel)
    }

    private val unselectedColor: Int by lazy {
        ContextCompat.getColor(context, R.color.cn_channel_content_not_selected)
    }

    private val selectedColor: Int by lazy {
        ContextCompat.getColor(context, R.color.cn_channel_content_selected)
    }

    private val defaultColor: Int by lazy {
        ContextCompat.getColor(context, R.color.cn_channel_content_default)
    }

    private val labelTextColor: Int by lazy {
        ContextCompat.getColor(context, R.color.cn_channel_content_label_text_not_current)
    }

    private val whiteColor: Int by lazy {
        ContextCompat.getColor(context, android.R.color.white)
    }

    /**
     * Inflating with this as the root puts the layout's children directly inside this view, where
     * the synthetic accessors look them up.
     */
    init {
        View.inflate(context, R.layout.cn_view_channel_content, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The focus selector is applied only when no background came from XML attributes or a
        // style.
        if (background == null) {
            setBackgroundResource(R.drawable.cn_selector_card_focus)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator was cancelled on detach, so progress is recomputed from the current time
        // instead of resuming a stale animation.
        if (progressAnimator != null) {
            handleProgramProgress()
        }
    }

    override fun onDetachedFromWindow() {
        progressAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onSaveInstanceState(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
        // A null colorState writes no key, so a restore brings it back as null.
        colorState?.let {
            bundle.putString(INSTANCE_STATE_KEY_COLOR_STATE, it.name)
        }
        bundle.putString(INSTANCE_STATE_KEY_URL_LOGO, urlLogo)
        bundle.putString(INSTANCE_STATE_KEY_PROGRAM_LABEL, programLabel)
        bundle.putString(INSTANCE_STATE_KEY_PROGRAM_NAME, programName)
        bundle.putString(INSTANCE_STATE_KEY_PROGRAM_META_DATA, programMetadata)
        bundle.putBoolean(INSTANCE_STATE_KEY_IS_LIVE, isLive)
        bundle.putBoolean(INSTANCE_STATE_KEY_SHOULD_HIDE_LOGO, shouldHideLogo)
        bundle.putBoolean(INSTANCE_STATE_KEY_PRESERVE_ASPECT_RATIO, isAspectRatioPreserved)
        bundle.putLong(INSTANCE_STATE_KEY_START_TIME, startTime)
        bundle.putLong(INSTANCE_STATE_KEY_END_TIME, endTime)
        return bundle
    }

    /**
     * Only the fields are restored; the child views change only after the next build(). A state
     * that is not a Bundle is ignored, and then the superclass state is not restored either.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? Bundle)?.run {
            colorState = getString(INSTANCE_STATE_KEY_COLOR_STATE)?.let { ColorState.valueOf(it) }
            urlLogo = getString(INSTANCE_STATE_KEY_URL_LOGO)
            programLabel = getString(INSTANCE_STATE_KEY_PROGRAM_LABEL, "")
            programName = getString(INSTANCE_STATE_KEY_PROGRAM_NAME, "")
            programMetadata = getString(INSTANCE_STATE_KEY_PROGRAM_META_DATA, "")
            isLive = getBoolean(INSTANCE_STATE_KEY_IS_LIVE)
            shouldHideLogo = getBoolean(INSTANCE_STATE_KEY_SHOULD_HIDE_LOGO)
            isAspectRatioPreserved = getBoolean(INSTANCE_STATE_KEY_PRESERVE_ASPECT_RATIO)
            startTime = getLong(INSTANCE_STATE_KEY_START_TIME)
            endTime = getLong(INSTANCE_STATE_KEY_END_TIME)
            super.onRestoreInstanceState(getParcelable(INSTANCE_STATE_KEY))
        }
    }

    /**
     * The given listener is wrapped so the card recolors before the listener is called. Passing
     * null still installs the wrapper, so focus recoloring keeps working.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(object : OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                val state = if (hasFocus) ChannelContentView.ColorState.SELECTED else ChannelContentView.ColorState.NON_SELECTED
                handleColorState(state)
                listener?.onFocusChange(v, hasFocus)
            }
        })
    }

    /**
     * This setter and the ones below only store values and return this for chaining; nothing is
     * drawn until build().
     */
    fun programImage(urlLogo: String?): ChannelContentView {
        this.urlLogo = urlLogo
        return this
    }

    fun exhibitionDate(startTime: Long, endTime: Long): ChannelContentView {
        this.startTime = startTime
        this.endTime = endTime
        return this
    }

    fun programLabel(label: String?): ChannelContentView {
        this.programLabel = label ?: ""
        return this
    }

    fun programName(name: String?): ChannelContentView {
        this.programName = name ?: ""
        return this
    }

    fun programMetadata(metadata: String?): ChannelContentView {
        this.programMetadata = metadata ?: ""
        return this
    }

    fun isLive(isLive: Boolean): ChannelContentView {
        this.isLive = isLive
        return this
    }

    /**
     * No setter clears this flag; only a state restore can set it back to false.
     */
    fun noLogo(): ChannelContentView {
        this.shouldHideLogo = true
        return this
    }

    fun preserveAspectRatio(isAspectRatioPreserved: Boolean = true): ChannelContentView {
        this.isAspectRatioPreserved = isAspectRatioPreserved
        return this
    }

    fun colorState(colorState: ColorState): ChannelContentView {
        this.colorState = colorState
        return this
    }

    fun isAnimating() = skeletonAnimatorSet.isRunning

    /**
     * The skeleton shows placeholder blocks and a plain placeholder logo, with the tint and
     * padding cleared, while every content view is hidden.
     */
    fun loading() {
        channel_content_loading_date.visible()
        channel_content_loading_title.visible()
        channel_content_loading_metadata.visible()
        skeletonAnimatorSet.start()
        if (shouldHideLogo) {
            channel_content_image_view_logo.gone()
        } else {
            channel_content_image_view_logo.clearColorFilter()
            channel_content_image_view_logo.setPadding(0, 0, 0, 0)
            channel_content_image_view_logo.setImageResource(R.drawable.cn_shape_placeholder_channel)
            channel_content_image_view_logo.visible()
        }
        channel_content_date.gone()
        channel_content_label.gone()
        channel_content_program_title.gone()
        channel_content_metadata.gone()
        channel_content_progress.gone()
    }

    /**
     * hideLoading must run first because it cancels the skeleton and resets alpha to 1.
     * handleColorState() with no argument reuses the stored colorState.
     */
    fun build() {
        hideLoading()
        visible()
        handleProgramImage()
        handleProgramLabel()
        handleProgramProgress()
        handleProgramTimeRange()
        handleColorState()
        channel_content_program_title.visible().text = programName
        channel_content_metadata.visible().text = programMetadata
    }

    private fun handleColorState(state: ColorState? = null) {
        state?.let {
            colorState = it
        }

        // A null colorState, as when no state was ever set, falls through to the unselected color.
        val currentColor = when (colorState) {
            ColorState.SELECTED -> selectedColor
            ColorState.DEFAULT -> defaultColor
            else -> unselectedColor
        }

        channel_content_image_view_logo.setColorFilter(currentColor)
        channel_content_date.setTextColor(currentColor)
        channel_content_program_title.setTextColor(currentColor)
        channel_content_metadata.setTextColor(currentColor)

        // The fade-in runs on every call, so each focus change fades the card in again.
        Animations.fadeInAnimation(this).start()
    }

    private fun handleProgramImage() {
        if (shouldHideLogo) {
            channel_content_image_view_logo.gone()
        } else {
            channel_content_image_view_logo.visible()
            // With aspect ratio preserved, the image is loaded through PaddingTransformation,
            // which is given the twenty spacing dimension and the image view.
            if (isAspectRatioPreserved) {
                channel_content_image_view_logo.load(
                    urlLogo,
                    channelPlaceholder,
                    PaddingTransformation(
                        context.resources.getDimensionPixelSize(R.dimen.playkit_spacings_twenty),
                        channel_content_image_view_logo
                    )
                )
            } else {
                channel_content_image_view_logo.load(urlLogo, channelPlaceholder)
            }
        }
    }

    private fun handleProgramLabel() {
        // Empty label and not live leaves the label invisible, so it still takes up space. Empty
        // and live shows the on-live string. Otherwise the label text is shown, styled by isLive.
        if (programLabel.isEmpty() && !isLive) {
            channel_content_label.invisible()
        } else {
            channel_content_label.text = if (programLabel.isEmpty() && isLive) {
                context.getString(R.string.cn_on_live)
            } else {
                programLabel
            }
            channel_content_label.visible()
            if (isLive) {
                channel_content_label.setBackgroundResource(R.drawable.cn_shape_label_selected)
                channel_content_label.setTextColor(whiteColor)
            } else {
                channel_content_label.setBackgroundResource(R.drawable.cn_selector_label)
                channel_content_label.setTextColor(labelTextColor)
            }
        }
    }

    private fun handleProgramProgress() {
        // Example: with a start at 10:00, an end at 11:00 and the time now 10:15, the total is
        // 3,600,000 ms, the elapsed time is 900,000 ms, and progress is 25.
        val millisDiff = getMillisDiff(startTime, endTime)
        val progress = getProgressPercentage(startTime, millisDiff)
        // Both times must be positive, so the -1 default or 0 hides the bar with invisible,
        // keeping its space.
        if (startTime > 0 && endTime > 0) {
            animProgress(progress)
            channel_content_progress.visible()
        } else {
            channel_content_progress.invisible()
        }
    }

    private fun handleProgramTimeRange() {
        channel_content_date.let {
            // Equal times also hide the date, so a zero-length range shows no interval.
            if (startTime == endTime || startTime == -1L || endTime == -1L) {
                it.gone()
            } else {
                it.text = it.context.getString(
                    R.string.cn_date_interval,
                    Date(startTime).format(),
                    Date(endTime).format()
                )
                it.visible()
            }
        }
    }

    private fun hideLoading() {
        channel_content_loading_date.gone()
        channel_content_loading_title.gone()
        channel_content_loading_metadata.gone()
        skeletonAnimatorSet.cancel()
        alpha = 1F
    }

    private fun animProgress(progress: Int) {
        val now = System.currentTimeMillis()
        // The duration counts from now, or from the start if the program has not begun. In that
        // case startDelay waits until the start. Example: now 10:15 and end 11:00 animate 25 to
        // 100 over 2,700,000 ms.
        val millisDiff = getMillisDiff(maxOf(now, startTime), endTime)
        channel_content_progress.progress = progress
        // Any earlier animator is cancelled so repeated build() or reattach calls do not leave
        // several animators driving the same bar.
        progressAnimator?.cancel()
        // After clamping, progress is 0 to 100, so this range check excludes only 100. A finished
        // or already ended program jumps straight to 100.
        if (progress in 0..99 && millisDiff > 0) {
            progressAnimator = ObjectAnimator.ofInt(channel_content_progress, "progress", progress, 100).apply {
                duration = millisDiff
                startDelay = maxOf(0L, startTime - now)
                interpolator = LinearInterpolator()
                start()
            }
        } else {
            channel_content_progress.progress = 100
        }
    }

    private fun getProgressPercentage(startDate: Long, totalDurationInMillis: Long): Int {
        val currentTime = System.currentTimeMillis()
        val millisDiff: Long = getMillisDiff(startDate, currentTime)
        // A zero or negative total gives -1, and a start still in the future gives a negative
        // elapsed time. Both clamp to 0 below, and elapsed times past the end clamp to 100.
        val progress: Int = if (totalDurationInMillis <= 0) -1 else (millisDiff.toFloat() / totalDurationInMillis * 100).toInt()
        return when {
            progress < 0   -> 0
            progress > 100 -> 100
            else           -> progress
        }
    }

    private fun getMillisDiff(startDate: Long, endDate: Long): Long = endDate - startDate

    companion object {
        /**
         * The superclass state is nested under INSTANCE_STATE_KEY, and the other keys hold this
         * view's own fields.
         */
        private const val INSTANCE_STATE_KEY = "INSTANCE_STATE_KEY"
        private const val INSTANCE_STATE_KEY_COLOR_STATE = "INSTANCE_STATE_KEY_COLOR_STATE"
        private const val INSTANCE_STATE_KEY_URL_LOGO = "INSTANCE_STATE_KEY_URL_LOGO"
        private const val INSTANCE_STATE_KEY_PROGRAM_LABEL = "INSTANCE_STATE_KEY_PROGRAM_LABEL"
        private const val INSTANCE_STATE_KEY_PROGRAM_NAME = "INSTANCE_STATE_KEY_PROGRAM_NAME"
        private const val INSTANCE_STATE_KEY_PROGRAM_META_DATA = "INSTANCE_STATE_KEY_PROGRAM_META_DATA"
        private const val INSTANCE_STATE_KEY_IS_LIVE = "INSTANCE_STATE_KEY_IS_LIVE"
        private const val INSTANCE_STATE_KEY_SHOULD_HIDE_LOGO = "INSTANCE_STATE_KEY_SHOULD_HIDE_LOGO"
        private const val INSTANCE_STATE_KEY_PRESERVE_ASPECT_RATIO = "INSTANCE_STATE_KEY_PRESERVE_ASPECT_RATIO"
        private const val INSTANCE_STATE_KEY_START_TIME = "INSTANCE_STATE_KEY_START_TIME"
        private const val INSTANCE_STATE_KEY_END_TIME = "INSTANCE_STATE_KEY_END_TIME"
    }
}
