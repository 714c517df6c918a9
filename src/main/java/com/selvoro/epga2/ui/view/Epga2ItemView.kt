/*
 * Renders one program cell of the guide, sized from the program's duration in pixels, with its
 * title, description, schedule, label and a play icon for VOD entries. setValues must run first:
 * it binds the content and holder, sizes the cell, fills the texts and sets the progress bar's
 * maximum, then calls updateProgress, which tints the texts and sizes the elapsed-time background
 * by whether the program is past, current or upcoming. updateVisibleArea shifts the inner
 * container so its text stays within the part of the cell the parent shows, and onFocusChange
 * swaps colors on TV hardware. clearValues resets the bound state before the view is reused.
 */
package com.selvoro.epga2.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar

import com.selvoro.epga2.R
import com.selvoro.epga2.controller.Epga2Holder
import com.selvoro.epga2.model.Epga2ChannelContent
import com.selvoro.epga2.util.Epga2Util
import com.selvoro.epga2.util.Hardware
import com.selvoro.epga2.util.extension.changeWidth
import com.selvoro.epga2.util.extension.getHardware
import com.selvoro.epga2.util.extension.getLocalizedResources
import com.selvoro.epga2.util.extension.updateLabel

import java.util.Locale

import kotlin.math.max
import kotlin.math.min

class Epga2ItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener {

    // The layout must be inflated before the child views below are looked up.
    init {
        inflate(this.context, R.layout.epga2_program_content, this)
    }

    /**
     * Inner content block; it is measured for its natural width and shifted horizontally to stay
     * visible.
     */
    private val containerView: ConstraintLayout = findViewById(R.id.epg_channel_content_layout)

    private val titleView: TextView = findViewById(R.id.epg_channel_content_title)

    private val subTitleView: TextView = findViewById(R.id.epg_channel_content_description)

    private val titleScheduleView: TextView = containerView.findViewById(R.id.epg_channel_content_schedule)

    private val progressView: ContentLoadingProgressBar = findViewById(R.id.epg_channel_content_progress_watched)

    private val progressViewBackground: ImageView = findViewById(R.id.epg_channel_content_background_progress)

    private val labelView: TextView = containerView.findViewById(R.id.epg_channel_content_label)

    private val vodImageView: ImageView = findViewById(R.id.epg_channel_content_image_play)

    /**
     * Padding on each side of the container, counted twice when working out how much room the
     * container needs.
     */
    private val staticItemPadding: Int = resources.getDimensionPixelOffset(R.dimen.epga2_item_padding)

    /**
     * Natural width of the container's content without its padding, measured in setValues; zero
     * until then and after clearValues.
     */
    private var itemContainerWidth: Int = 0

    /**
     * Bound program; it may be replaced by a copy holding the placeholder title. While null,
     * updateProgress does nothing and layoutVisibleArea treats the cell width as zero.
     */
    var epga2ChannelContent: Epga2ChannelContent? = null

    private var maxWidthForRipple: Int = 0

    private var epga2Holder: Epga2Holder? = null
    /**
     * While true, requestLayout only calls forceLayout, so translating the container does not ask
     * the parents for a new layout pass.
     */
    private var preventParentRelayout = false

    fun setValues(
        epga2ChannelContent: Epga2ChannelContent,
        fromUtcMillis: Long,
        toUtcMillis: Long,
        epga2Holder: Epga2Holder
    ) {
        this.epga2ChannelContent = epga2ChannelContent
        this.epga2Holder = epga2Holder
        val layoutParams = layoutParams
        if (layoutParams != null) {
            val spacing: Int = resources.getDimensionPixelSize(R.dimen.epga2_item_spacing)
            // The cell is narrower than the program by one spacing on each side, leaving a gap
            // between neighboring cells.
            layoutParams.width = epga2ChannelContent.getWidthInPixels(context) - (spacing * 2)
            this.layoutParams = layoutParams
        }
        val localizedResource = context.getLocalizedResources(Locale.getDefault())
        val stringTitleEmpty = localizedResource.getString(R.string.epga2_channel_content_title_empty)
        // A null or empty title falls back to the localized placeholder, and the stored content
        // becomes a copy holding that placeholder.
        val title = this.epga2ChannelContent?.title?.takeIf { it.isNotEmpty() } ?: run {
            this.epga2ChannelContent = epga2ChannelContent.copy(title = stringTitleEmpty)
            stringTitleEmpty
        }

        val subTitle = this.epga2ChannelContent?.subTitle ?: ""
        val titleSchedule = this.epga2ChannelContent?.getScheduleText(context)

        setBackgroundResource(R.drawable.epga2_item_program_background)
        // Gap entries are not clickable.
        this.isClickable = !epga2ChannelContent.isGAP
        // Only TV hardware makes the cell focusable and registers this view as its focus listener,
        // so focus colors apply nowhere else.
        this.isFocusable = if (context.getHardware() == Hardware.TV) {
            onFocusChangeListener = this@Epga2ItemView
            true
        } else {
            false
        }
        setOnClickListener { epga2Holder.onScheduleClickedInternal(epga2ChannelContent) }
        updateTexts(title, subTitle, titleSchedule)
        // The maximum is the program's full duration in pixels, so progress set in the same pixel
        // units fills the bar in proportion to elapsed time.
        initProgress(Epga2Util.convertMillisToPixel(epga2ChannelContent.startDate, epga2ChannelContent.endDate))
        // Unspecified specs let the container report the width its content wants, independent of
        // the cell's width.
        containerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        itemContainerWidth = containerView.measuredWidth - containerView.paddingLeft - containerView.paddingRight
        maxWidthForRipple = Epga2Util.convertMillisToPixel(fromUtcMillis, toUtcMillis)

        updateProgress(System.currentTimeMillis())
        labelView.updateLabel(epga2ChannelContent)
        shouldShowVodImageView()
    }

    private fun updateTexts(title: String, subTitle: String, titleSchedule: String?) {
        titleView.text = title
        subTitleView.text = subTitle
        titleScheduleView.text = titleSchedule
    }

    private fun initProgress(max: Int) {
        progressView.max = max
    }

    /**
     * The content's own past and current flags choose the state; now only sets how far the current
     * program's bar and background reach.
     */
    fun updateProgress(now: Long = System.currentTimeMillis()) {
        epga2ChannelContent?.run content@{
            when {
                isPastProgram -> {
                    // A focused cell keeps its focus colors, so the greyed text and full
                    // background are skipped.
                    if (!hasFocus()) {
                        disableTextViews()
                        progressViewBackground.run {
                            changeWidth(this@content.getWidthInPixels(context))
                            visibility = View.VISIBLE
                        }
                    }
                    progressView.visibility = View.INVISIBLE
                }

                isCurrentProgram -> {
                    enableTextViews()
                    if (!hasFocus()) {
                        progressViewBackground.run {
                            // The background covers the elapsed part: a program starting at 20:00
                            // with now at 20:30 gets the pixel value Epga2Util gives for those 30
                            // minutes.
                            changeWidth(Epga2Util.convertMillisToPixel(startDate, now))
                            visibility = View.VISIBLE
                        }
                    }
                    progressView.run {
                        progress = Epga2Util.convertMillisToPixel(startDate, now)
                        visibility = View.VISIBLE
                    }
                }

                else -> {
                    // Upcoming programs get grey text, no progress bar and no background.
                    disableTextViews()
                    progressView.visibility = View.INVISIBLE
                    progressViewBackground.visibility = View.GONE
                }
            }
        }
    }

    fun updateVisibleArea() {
        val scrollView = parent as? View
        if (scrollView != null) {
            // The left offset is how far the parent's padded left edge lies past this cell's left
            // edge, and the right offset is how far this cell's right edge reaches past the
            // parent's right edge; negative values mean that side is not clipped.
            layoutVisibleArea(
                offsetLeftAndRight = scrollView.left + scrollView.paddingLeft - left,
                offsetRightAndLeft = right - scrollView.right
            )
        }
    }

    private fun layoutVisibleArea(offsetLeftAndRight: Int, offsetRightAndLeft: Int) {
        val width = epga2ChannelContent?.getWidthInPixels(context) ?: 0
        var marginLeft = max(0, offsetLeftAndRight)
        val marginRight = max(0, offsetRightAndLeft)
        // Room the container needs including padding, never more than the cell itself.
        val containerWidth = min(width, itemContainerWidth + (staticItemPadding * 2))
        // Example: width 300, content 100 and padding 10 give containerWidth 120; a left offset of
        // 250 leaves only 50 visible, so marginLeft becomes 180 and the container ends exactly at
        // the cell's right edge.
        if (marginLeft > 0 && width - marginLeft < containerWidth) {
            marginLeft = max(0, width - containerWidth)
        }
        // The right margin is clamped the same way but only feeds the comparison below; the
        // container moves by the left margin alone.
        val marginRightFixed = if (marginRight > 0 && width - marginRight < containerWidth) {
            max(0, width - containerWidth)
        } else {
            marginRight
        }

        if (marginLeft + staticItemPadding != paddingLeft || marginRightFixed + staticItemPadding != paddingRight) {
            preventParentRelayout = true
            // Translation moves the drawn container without changing its layout bounds.
            containerView.translationX = marginLeft.toFloat()
            preventParentRelayout = false
        }
    }

    /**
     * Resolves a color resource id to a color value using the view's context.
     */
    private fun Int.getColor(): Int = ContextCompat.getColor(this@Epga2ItemView.context, this)

    private fun disableTextViews() {
        if (hasFocus().not())
            setTextViewsColor(R.color.epga2_channel_content_progress_background, titleView, subTitleView, titleScheduleView)
    }

    /**
     * Focused cells use the loading background color for text, unfocused ones the title color.
     */
    private fun enableTextViews() {
        if (hasFocus())
            setTextViewsColor(R.color.epga2_loading_channel_content_background, titleView, subTitleView, titleScheduleView)
        else
            setTextViewsColor(R.color.epga2_channel_content_text_title, titleView, subTitleView, titleScheduleView)
    }

    private fun setTextViewsColor(@ColorRes color: Int, vararg textViews: TextView) =
        textViews.forEach { it.setTextColor(color.getColor()) }

    /**
     * This method shows the play image for VOD programs and hides it otherwise.
     */
    private fun shouldShowVodImageView() {
        vodImageView.visibility = if (epga2ChannelContent?.type != Epga2ChannelContent.VOD_TRANSMISSION) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Resets the bound content and measured widths for reuse; the holder, listeners and displayed
     * texts stay until the next setValues.
     */
    fun clearValues() {
        this.tag = null
        epga2ChannelContent = null
        itemContainerWidth = 0
        maxWidthForRipple = 0
        preventParentRelayout = false
    }

    /**
     * Calls made while preventParentRelayout is set mark only this view for layout and go no
     * further up.
     */
    override fun requestLayout() {
        if (preventParentRelayout) {
            forceLayout()
        } else {
            super.requestLayout()
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The channel image is looked up in the LinearLayoutCompat three parents up; if the
        // hierarchy differs, the cast yields null and no background changes.
        val linearLayout = view?.parent?.parent?.parent as? LinearLayoutCompat
        val tvChannelImageView = linearLayout?.findViewById<AppCompatImageView>(R.id.epg_channel_image)

        if (hasFocus) {
            tvChannelImageView?.setBackgroundColor(R.color.epga2_channel_content_background.getColor())
            // Focus hides the progress background; updateProgress restores it once focus leaves.
            progressViewBackground.visibility = View.INVISIBLE

            enableTextViews()
            // The holder is told about the focused program only when content is bound.
            epga2ChannelContent?.let { epga2Holder?.onProgramInFocus(it) }
        } else {
            tvChannelImageView?.setBackgroundColor(R.color.epga2_channel_content_background_black.getColor())
            updateProgress()
        }
    }
}
