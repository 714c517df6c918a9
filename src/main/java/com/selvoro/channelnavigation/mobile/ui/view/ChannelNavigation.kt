/*
 * Turns a CoordinatorLayout into a channel picker with a collapsing header. The header shows the
 * selected channel's media and its current and next transmissions, and a RecyclerView below lists
 * the other channels, optionally narrowed by a category FilterView. Callers configure it through
 * the chainable setters, then pass data to loadChannels or updateChannels. Both store the
 * unfiltered list, let the filter view report its selected categories, submit the filtered list to
 * the adapter and select a channel once that list commits. Positions given to selectChannel and
 * reported by Listener.onChannelSelected index the unfiltered list, and adapter positions are
 * mapped back to it by channel id. The adapter's isLoading flag gates most behaviour: loading()
 * shows skeleton placeholders and blocks dragging until hideLoading() runs on the next data load,
 * while app bar offsets drive the expand, collapse and idle callbacks and fade the header and
 * filter backgrounds.
 */
package com.selvoro.channelnavigation.mobile.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.channelnavigation.commons.extensions.buildCurrentTransmission
import com.selvoro.channelnavigation.commons.extensions.buildNextTransmission
import com.selvoro.channelnavigation.commons.extensions.filterIf
import com.selvoro.channelnavigation.commons.extensions.gone
import com.selvoro.channelnavigation.commons.extensions.setBackgroundAlpha
import com.selvoro.channelnavigation.commons.extensions.visible
import com.selvoro.channelnavigation.commons.helpers.Animations
import com.selvoro.channelnavigation.commons.model.ChannelVO
import com.selvoro.channelnavigation.commons.model.FilterVO
import com.selvoro.channelnavigation.commons.ui.view.ChannelContentView
import com.selvoro.channelnavigation.commons.ui.view.FilterView
import com.selvoro.channelnavigation.mobile.R
import com.selvoro.channelnavigation.mobile.ui.adapter.ChannelNavigationAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Views declared inside this element in XML are moved into the media content frame by addView. Set
 * the aspect-ratio flag and the filter options before loadChannels, since they are only read when
 * a list is loaded or a channel is selected.
 */
@Suppress("unused")
class ChannelNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState; the parent's own state
     * is nested under INSTANCE_STATE_KEY.
     */
    companion object {
        const val INSTANCE_STATE_KEY = "INSTANCE_STATE_KEY"
        const val INSTANCE_STATE_KEY_SELECTED_CHANNEL = "INSTANCE_STATE_KEY_SELECTED_CHANNEL"
        const val INSTANCE_STATE_FIXED_VIEWS = "INSTANCE_STATE_FIXED_VIEWS"
        const val INSTANCE_STATE_KEY_SELECTED_FULL_SCREEN_MODE = "INSTANCE_STATE_KEY_SELECTED_FULL_SCREEN_MODE"
        const val INSTANCE_STATE_KEY_PRESERVE_ASPECT_RATIO = "INSTANCE_STATE_KEY_PRESERVE_ASPECT_RATIO"
        const val INSTANCE_STATE_KEY_FILTER_ENABLED = "INSTANCE_STATE_KEY_FILTER_ENABLED"
        const val INSTANCE_STATE_KEY_FILTER_STRATEGY_SELECTION = "INSTANCE_STATE_KEY_FILTER_STRATEGY_SELECTION"
        const val INSTANCE_STATE_KEY_FILTER_TARGET_POSITIONS = "INSTANCE_STATE_KEY_FILTER_TARGET_POSITIONS"
    }

    /**
     * Last app bar position seen by the offset listener; expand and collapse compare against it to
     * skip redundant calls.
     */
    private enum class State {
        COLLAPSED,
        EXPANDED,
        IDLE
    }

    /**
     * Callbacks for the host. onChannelSelected gets an index into the unfiltered channel list,
     * and onNavigationIdle gets the expansion as a percentage between 0 and 100 plus the raw
     * offset and total scroll range. All methods have empty defaults, so hosts override only what
     * they need.
     */
    interface Listener {
        fun onChannelSelected(position: Int) {}
        fun onNavigationExpanded() {}
        fun onNavigationCollapsed() {}
        fun onNavigationIdle(expansionProgress: Float, offset: Int, totalOffset: Int) {}
    }

    private var listener: Listener? = null
    /**
     * Null until the app bar first reports an offset, so the first expand or collapse call always
     * proceeds.
     */
    private var state: State? = null
    /**
     * Unfiltered source list. Selection, absolute positions and category names are all derived
     * from it, and the adapter receives filtered subsets of it.
     */
    private var fullChannelList: List<ChannelVO> = emptyList()
    /**
     * Channel shown in the header; set by configureSelectedChannel and matched by id to find its
     * position again after the list changes.
     */
    private var selectedChannel: ChannelVO? = null
    private var isAspectRatioPreserved: Boolean = false
    private var fullScreenMode = false
    private var isFilterEnabled: Boolean = false
    private var filterStrategySelection: FilterView.StrategySelection = FilterView.StrategySelection.SINGLE
    /**
     * Filter chip positions preselected by loadChannels; reset to [0] when the saved state lacks
     * them.
     */
    private var filterTargetPositions: IntArray = intArrayOf(0)
    private var filterListener: FilterView.Listener? = null
    private val skeletonBackgroundDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.cn_skeleton_background)
    }
    private val maskBackgroundDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.cn_mask_background)
    }
    /**
     * Created on first use, which is in the commit callback of loading(), and cancelled by
     * hideLoading().
     */
    private val skeletonAnimatorSet by lazy {
        Animations.skeletonAnimation(findViewById<View>(R.id.channel_navigation_header_content))
    }
    /**
     * Id names from the fixedSizeIds attribute. Matching children get the minimum media height
     * instead of their own, and they are stretched in full-screen mode.
     */
    private var fixedSizeViews: ArrayList<String>? = null
    /**
     * The getter builds a new object on every read; it is read once, to construct channelAdapter.
     */
    private val channelNavigationListener: Listener
        get() = object : Listener {
            override fun onChannelSelected(position: Int) {
                // The adapter reports a position in its filtered list, which is mapped to the
                // unfiltered list by channel id.
                val absolutePosition = getAbsolutePosition(position)

                if (channelAdapter.isLoading) {
                    // selections are ignored while the placeholder list is shown
                    return
                }
                // Selecting first updates selectedChannel. The resubmitted list then excludes by
                // the new selected id and uses the filter view's current categories, so it drops
                // the new selection and brings back the previous one.
                selectChannel(absolutePosition)
                channelAdapter.submitList(getChannelListByCategories())
            }

            override fun onNavigationExpanded() {}

            override fun onNavigationCollapsed() {}

            override fun onNavigationIdle(expansionProgress: Float, offset: Int, totalOffset: Int) {}
        }

    /**
     * Created during construction, before init inflates the layout; configureRecyclerView attaches
     * it to the list later.
     */
    private val channelAdapter = ChannelNavigationAdapter(channelNavigationListener)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChannelNavigation)

        // Inflating into this routes the layout's children through the overridden addView.
        inflate(context, R.layout.cn_view_channel_navigation, this)

        // fixedSizeIds is a comma-separated list of id names; for example "player, poster" becomes
        // [player, poster]. The names are resolved to ids only when used, and they are parsed
        // here, before the children declared in the enclosing XML are added.
        val fixedSizeIds = typedArray
            .getString(R.styleable.ChannelNavigation_fixedSizeIds)
            ?.split(",")
            ?.map { it.trim() }

        if (fixedSizeIds != null) {
            this.fixedSizeViews = ArrayList(fixedSizeIds)
        }

        typedArray.recycle()
    }

    /**
     * Runs after the children declared in XML have been added. It ends by putting the view in the
     * loading state with placeholder rows.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        configureFilterView()
        configureRecyclerView()
        configureSelectedView()
        configureAppBarOffset()
        loading()
    }

    /**
     * Stores the selection, flags and filter settings in a Bundle. The channel list, listeners and
     * loading state are not included, so the list shown after a restore comes from the next load
     * call.
     */
    override fun onSaveInstanceState(): Bundle {
        return Bundle().apply {
            putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
            putParcelable(INSTANCE_STATE_KEY_SELECTED_CHANNEL, selectedChannel)
            putStringArrayList(INSTANCE_STATE_FIXED_VIEWS, fixedSizeViews)
            putIntegerArrayList(
                INSTANCE_STATE_KEY_FILTER_TARGET_POSITIONS,
                filterTargetPositions.toCollection(ArrayList())
            )
            putBoolean(INSTANCE_STATE_KEY_PRESERVE_ASPECT_RATIO, isAspectRatioPreserved)
            putBoolean(INSTANCE_STATE_KEY_SELECTED_FULL_SCREEN_MODE, fullScreenMode)
            putBoolean(INSTANCE_STATE_KEY_FILTER_ENABLED, isFilterEnabled)
            putString(INSTANCE_STATE_KEY_FILTER_STRATEGY_SELECTION, filterStrategySelection.name)
        }
    }

    /**
     * Anything other than a Bundle is ignored, and super is then not called. A missing strategy
     * falls back to SINGLE and missing positions fall back to [0]; an unknown strategy name makes
     * valueOf throw.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            selectedChannel = state.getParcelable(INSTANCE_STATE_KEY_SELECTED_CHANNEL)
            isAspectRatioPreserved = state.getBoolean(INSTANCE_STATE_KEY_PRESERVE_ASPECT_RATIO)
            fullScreenMode = state.getBoolean(INSTANCE_STATE_KEY_SELECTED_FULL_SCREEN_MODE)
            fixedSizeViews = state.getStringArrayList(INSTANCE_STATE_FIXED_VIEWS)
            isFilterEnabled = state.getBoolean(INSTANCE_STATE_KEY_FILTER_ENABLED)
            filterStrategySelection = FilterView.StrategySelection.valueOf(
                state.getString(INSTANCE_STATE_KEY_FILTER_STRATEGY_SELECTION)
                    ?: FilterView.StrategySelection.SINGLE.name
            )
            filterTargetPositions = state.getIntegerArrayList(INSTANCE_STATE_KEY_FILTER_TARGET_POSITIONS)
                ?.toIntArray()
                ?: intArrayOf(0)
            // The parent's state is restored last, from its nested entry.
            super.onRestoreInstanceState(state.getParcelable(INSTANCE_STATE_KEY))
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // views that are not part of the navigation structure are moved into the media content

        if (child == null) return

        // Ids of views belonging to the navigation's own structure; these stay direct children of
        // the CoordinatorLayout.
        val nonTransferViews = listOf(
            R.id.channel_navigation_mask,
            R.id.channel_navigation_header_content,
            R.id.channel_navigation_app_bar,
            R.id.channel_navigation_collapsing_toolbar,
            R.id.channel_navigation_toolbar,
            R.id.channel_navigation_current_selected_view,
            R.id.channel_navigation_next_selected_view,
            R.id.channel_navigation_selected_channel_content,
            R.id.channel_navigation_recyclerview
        )

        val transferViews = nonTransferViews.contains(child.id).not()

        if (transferViews) {
            // Resolved from names for each added child. When the attribute was absent this is null
            // and no child gets the fixed height.
            val fixedRes = fixedSizeViews
                ?.map { id -> getIdentifier(id) }

            // Width and height fall back to MATCH_PARENT when there are no params, and a
            // fixed-size child ignores its own height and gets the minimum media height dimension.
            // Gravity is kept only from CoordinatorLayout params; otherwise the child is centered.
            val parentParams = FrameLayout.LayoutParams(
                params?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
                if (fixedRes?.contains(child.id) == true) {
                    resources.getDimension(R.dimen.cn_channel_media_content_min_height).toInt()
                } else {
                    params?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
                },
                (params as? CoordinatorLayout.LayoutParams)?.gravity ?: Gravity.CENTER
            )

            // The caller's index is reused inside the media frame rather than in this layout.
            findViewById<FrameLayout>(R.id.channel_navigation_media_content)
                .addView(child, index, parentParams)
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * Chainable. The listener is read at each callback, so it may be replaced at any time.
     */
    fun listener(listener: Listener): ChannelNavigation {
        this.listener = listener
        return this
    }

    /**
     * Read by the next list load and the next channel selection; the channel already on display
     * keeps its current rendering.
     */
    fun preserveAspectRatio(isAspectRatioPreserved: Boolean = true): ChannelNavigation {
        this.isAspectRatioPreserved = isAspectRatioPreserved
        return this
    }

    fun isLoading() = channelAdapter.isLoading

    /**
     * No-op while already loading. isLoading is set before submitting, so a second call made
     * before the commit returns early; the placeholder list holds listSize empty ChannelVO items.
     */
    fun loading(listSize: Int = 10, suppressInteraction: Boolean = true) {
        if (channelAdapter.isLoading) return

        channelAdapter.isLoading = true

        // The visual switch waits for the adapter to accept the placeholders. The mask gets the
        // skeleton background, the header backgrounds become transparent, the media children fade
        // out, and the header skeleton appears and pulses.
        channelAdapter.submitList(List(listSize) { ChannelVO() }) {
            findViewById<View>(R.id.channel_navigation_mask).background = skeletonBackgroundDrawable
            findViewById<View>(R.id.channel_navigation_channel_content).setBackgroundAlpha(0)
            findViewById<FilterView>(R.id.channel_navigation_filter_view).setBackgroundAlpha(0)

            val children = getMediaContentChildren()

            Animations.fadeOutAnimation(*children).start()

            findViewById<View>(R.id.channel_navigation_header_content).apply {
                visible()
                Animations.fadeInAnimation(this, duration = 200).apply {
                    addListener(object : AnimatorListenerAdapter() {})
                }.start()
            }

            findViewById<FilterView>(R.id.channel_navigation_filter_view).gone()

            skeletonAnimatorSet.start()

            findViewById<ChannelContentView>(R.id.channel_navigation_current_selected_view).loading()
            // The next-transmission view is looked up with safe calls, so a layout without it is
            // tolerated.
            findViewById<ChannelContentView>(R.id.channel_navigation_next_selected_view)?.noLogo()?.loading()

            // Qualified call, because the parameter of the same name shadows the method.
            this@ChannelNavigation.suppressInteraction(suppressInteraction)
            // Remeasured after the header views switched to loading; the bar is then expanded so
            // the placeholders are visible.
            remeasureMediaContent()
            expand()
        }
    }

    /**
     * Skipped only when the offset listener has recorded EXPANDED. While the bar is moving the
     * state is IDLE, so repeated calls restart the expansion, and the list is also scrolled back
     * to its first row.
     */
    fun expand(animate: Boolean = true) {
        if (this.state != State.EXPANDED) {
            findViewById<RecyclerView>(R.id.channel_navigation_recyclerview).smoothScrollToPosition(0)
            findViewById<AppBarLayout>(R.id.channel_navigation_app_bar).setExpanded(true, animate)
        }
    }

    /**
     * Same guard as expand, against COLLAPSED; the list scroll position is left as it is.
     */
    fun collapse(animate: Boolean = true) {
        if (this.state != State.COLLAPSED) {
            findViewById<AppBarLayout>(R.id.channel_navigation_app_bar).setExpanded(false, animate)
        }
    }

    fun filterListener(filterListener: FilterView.Listener) = apply {
        this.filterListener = filterListener
    }

    /**
     * Filter settings are read by loadChannels, updateChannels and submitList, so changes appear
     * on the next load.
     */
    fun enableFilter(isFilterEnabled: Boolean = true) = apply {
        this.isFilterEnabled = isFilterEnabled
    }

    fun filterStrategySelection(strategySelection: FilterView.StrategySelection) = apply {
        this.filterStrategySelection = strategySelection
    }

    /**
     * The vararg array is kept by reference; loadChannels copies it before use.
     */
    fun filterTargetPositions(vararg filterTargetPositions: Int) = apply {
        this.filterTargetPositions = filterTargetPositions
    }

    /**
     * Full reload. The selected index is targetPosition when it is zero or more; otherwise it is
     * the previous selection found by id in the new list, or 0 when that is absent. For example,
     * if the prior selection's id is at index 3 and targetPosition is -1, index 3 is left out of
     * the adapter list and selected after the commit. Filter chips start from
     * filterTargetPositions.
     */
    fun loadChannels(channelList: List<ChannelVO>, targetPosition: Int = -1) {
        val filterPositions = filterTargetPositions.copyOf()

        channelAdapter.isAspectRatioPreserved = this@ChannelNavigation.isAspectRatioPreserved

        fullChannelList = channelList

        val categories = transformChannelsToCategories(fullChannelList)

        val selectedPosition = if (targetPosition < 0) {
            getChannelValidPosition(selectedChannel)
        } else {
            targetPosition
        }

        // Clears the placeholder state before the real list is submitted; this does nothing if
        // loading was never shown.
        hideLoading()

        // The filter view decides the selected categories and calls back with them. Without
        // filtering, or with no named category, the filter is hidden and the list only has the
        // selected channel removed.
        if (isFilterEnabled && categories.isNotEmpty()) {
            findViewById<FilterView>(R.id.channel_navigation_filter_view).loadFilters(
                categories,
                filterStrategySelection,
                *filterPositions
            ) { selectedList ->
                val channels = getChannelListByCategories(
                    categories = selectedList,
                    selectedPosition = selectedPosition
                )

                // Scrolling and selecting wait for the commit so they act on the new list;
                // selectChannel also expands the bar and notifies the listener.
                channelAdapter.submitList(channels) {
                    findViewById<RecyclerView>(R.id.channel_navigation_recyclerview).scrollToPosition(0)
                    selectChannel(selectedPosition)
                }
            }
        } else {
            findViewById<FilterView>(R.id.channel_navigation_filter_view).goneIfValid()
            val channels = getChannelListByCategories(emptyList(), selectedPosition)

            channelAdapter.submitList(channels) {
                findViewById<RecyclerView>(R.id.channel_navigation_recyclerview).scrollToPosition(0)
                selectChannel(selectedPosition)
            }
        }
    }

    /**
     * Like loadChannels, but the filter chips keep the positions currently selected in the filter
     * view, and the list is not scrolled back to the top.
     */
    fun updateChannels(channelList: List<ChannelVO>, targetPosition: Int = -1) {
        // Read before the filters are reloaded, so the reload starts from the current chip
        // selection.
        val selectedPositions = findViewById<FilterView>(R.id.channel_navigation_filter_view).selectedPositions()

        channelAdapter.isAspectRatioPreserved = this@ChannelNavigation.isAspectRatioPreserved

        fullChannelList = channelList

        val categories = transformChannelsToCategories(fullChannelList)

        val selectedPosition = if (targetPosition < 0) {
            getChannelValidPosition(selectedChannel)
        } else {
            targetPosition
        }

        hideLoading()

        if (isFilterEnabled && categories.isNotEmpty()) {
            findViewById<FilterView>(R.id.channel_navigation_filter_view).loadFilters(
                categories,
                filterStrategySelection,
                *selectedPositions
            ) { selectedList ->
                val channels = getChannelListByCategories(
                    categories = selectedList,
                    selectedPosition = selectedPosition
                )

                channelAdapter.submitList(channels) {
                    selectChannel(selectedPosition)
                }
            }
        } else {
            findViewById<FilterView>(R.id.channel_navigation_filter_view).goneIfValid()
            val channels = getChannelListByCategories(emptyList(), selectedPosition)

            channelAdapter.submitList(channels) {
                selectChannel(selectedPosition)
            }
        }
    }

    /**
     * targetPosition is a position in the adapter's filtered list; it is mapped to the unfiltered
     * list by id and that entry is replaced. A negative value replaces index 0 and keeps the
     * current selection, while any other value also selects the replaced channel. The unfiltered
     * list must not be empty, or the assignment throws.
     */
    fun updateChannel(channelVO: ChannelVO, targetPosition: Int = -1) {
        val channels = ArrayList(fullChannelList)
        val position = getAbsolutePosition(targetPosition)
        channels[position] = channelVO
        updateChannels(channels, if (targetPosition < 0) targetPosition else position)
    }

    /**
     * Finds the entry to replace by the new object's id, falling back to the selected channel's
     * index or 0. The list is then reloaded with that index selected.
     */
    fun updateCurrentChannel(channelVO: ChannelVO) {
        val position = getChannelPosition(channelVO).takeIf { it >= 0 }
            ?: getChannelValidPosition(selectedChannel)
        val channels = ArrayList(fullChannelList)
        channels[position] = channelVO
        updateChannels(channels, position)
    }

    /**
     * position indexes the unfiltered list, and an out-of-range value clears selectedChannel but
     * still expands and notifies. The adapter list is not resubmitted here, so the new selection's
     * row stays in the list until the next submit.
     */
    fun selectChannel(position: Int) {
        configureSelectedChannel(position)
        expand()
        listener?.onChannelSelected(position)
    }

    fun selectedFilters(): List<FilterVO> =
        findViewById<FilterView>(R.id.channel_navigation_filter_view).selectedFilters()

    /**
     * This list excludes the selected channel, and during loading it holds the placeholder items.
     */
    fun filteredCurrentChannels(): List<ChannelVO> = channelAdapter.currentList

    /**
     * Ignored while loading or when already in full screen. The list and the selected-channel
     * strip fade out over 200 ms and are then removed from layout. The header is resized to fill
     * the parent only after the strip's fade ends, when fullScreenMode is already true.
     */
    fun enterFullScreen() {
        if (fullScreenMode || channelAdapter.isLoading) {
            return
        }

        fullScreenMode = true
        findViewById<FilterView>(R.id.channel_navigation_filter_view).goneIfValid()
        findViewById<RecyclerView>(R.id.channel_navigation_recyclerview).apply {
            val animatorSet = Animations.fadeOutAnimation(this, duration = 200)

            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    gone()
                }
            })

            animatorSet.start()
        }

        findViewById<LinearLayoutCompat>(R.id.channel_navigation_selected_channel_content).apply {
            val animatorSet = Animations.fadeOutAnimation(this, duration = 200)

            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    gone()
                    changeCollapsingStructureHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                }
            })

            animatorSet.start()
        }
    }

    /**
     * Reverse of enterFullScreen, except that the header is resized to WRAP_CONTENT at once while
     * the views fade in; the filter reappears only if valid.
     */
    fun exitFullScreen() {
        if (!fullScreenMode || channelAdapter.isLoading) {
            return
        }

        fullScreenMode = false

        findViewById<LinearLayoutCompat>(R.id.channel_navigation_selected_channel_content).apply {
            visible()
            val animatorSet = Animations.fadeInAnimation(this, duration = 200)
            animatorSet.addListener(object : AnimatorListenerAdapter() {})
            animatorSet.start()
        }

        findViewById<RecyclerView>(R.id.channel_navigation_recyclerview).apply {
            visible()
            val animatorSet = Animations.fadeInAnimation(this, duration = 200)
            animatorSet.addListener(object : AnimatorListenerAdapter() {})
            animatorSet.start()
        }

        findViewById<FilterView>(R.id.channel_navigation_filter_view).visibleIfValid()
        changeCollapsingStructureHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The filter background starts transparent; the offset listener raises its alpha as the bar
     * collapses.
     */
    private fun configureFilterView() = findViewById<FilterView>(R.id.channel_navigation_filter_view).run {
        setBackgroundAlpha(0)
        listener(getFilterListener())
    }

    private fun configureRecyclerView() {
        // A change duration of zero makes item changes, such as rebinding after a resubmit, run
        // with no animation time.
        val defaultDuration = 0L
        findViewById<RecyclerView>(R.id.channel_navigation_recyclerview).apply {
            adapter = channelAdapter
            val itemAnimator = itemAnimator
            itemAnimator?.changeDuration = defaultDuration
        }
    }

    /**
     * Tapping the header shows the list again by expanding the bar.
     */
    private fun configureSelectedView() {
        findViewById<View>(R.id.channel_navigation_current_selected_view).setOnClickListener {
            expand()
        }

        findViewById<View>(R.id.channel_navigation_next_selected_view)?.setOnClickListener {
            expand()
        }
    }

    /**
     * While loading, offsets are ignored entirely. The state and callbacks are not updated, and
     * the backgrounds keep the values set by loading().
     */
    private fun configureAppBarOffset() {
        findViewById<AppBarLayout>(R.id.channel_navigation_app_bar).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                if (channelAdapter.isLoading) return@OnOffsetChangedListener

                // Fraction expanded: 1 at offset 0 and 0 at full collapse. The also block rescales
                // it to a percentage, and percentageDiff is the collapsed percentage. Example:
                // with range 400 and offset -100 this gives 0.75, then 75, and a diff of 25.
                var expansionPercentage = 1 - Math.abs(offset.toFloat() / appBarLayout.totalScrollRange)
                val percentageDiff = (100 * expansionPercentage).also { percentage ->
                    expansionPercentage = percentage
                }.run {
                    Math.abs(this - 100)
                }

                when {
                    // Expanded
                    offset == 0 -> {
                        // Expanded and collapsed are reported once per transition, while idle is
                        // reported on every intermediate offset.
                        if (state != State.EXPANDED) {
                            state = State.EXPANDED
                            listener?.onNavigationExpanded()
                        }
                    }
                    // Collapsed
                    Math.abs(offset) >= appBarLayout.totalScrollRange -> {
                        if (state != State.COLLAPSED) {
                            state = State.COLLAPSED
                            listener?.onNavigationCollapsed()
                        }
                    }
                    // Idle
                    else -> {
                        state = State.IDLE
                        listener?.onNavigationIdle(expansionPercentage, offset, appBarLayout.totalScrollRange)
                    }
                }

                selectedChannel?.let { channel ->
                    if (channel.isAuthorized) {
                        // Authorized channels keep at least 60 percent header opacity: 75 stays
                        // 75, giving alpha 191, and 40 becomes 60, giving 153. Unauthorized
                        // channels keep the alpha set by configureSelectedChannel.
                        val normalizedPercent = if (expansionPercentage >= 60) {
                            expansionPercentage
                        } else {
                            60f
                        }

                        findViewById<View>(R.id.channel_navigation_channel_content).setBackgroundAlpha(
                            percentToRGBA(
                                normalizedPercent
                            )
                        )
                    }
                }

                // The filter background grows as the bar collapses and is capped at 60 percent: a
                // diff of 25 gives alpha 63, and full collapse gives 153.
                findViewById<FilterView>(R.id.channel_navigation_filter_view).setBackgroundAlpha(
                    percentToRGBA(
                        percentage = if (percentageDiff <= 60) {
                            percentageDiff
                        } else {
                            60f
                        }
                    )
                )
            }
        )
    }

    /**
     * Variant of loadChannels that leaves selection to the caller; commitCallback receives the
     * chosen unfiltered index after the adapter commits. The default filter positions are read
     * from the filter view at call time.
     */
    private fun submitList(
        channelList: List<ChannelVO>,
        targetPosition: Int = -1,
        filterTargetPosition: IntArray = findViewById<FilterView>(R.id.channel_navigation_filter_view).selectedPositions(),
        commitCallback: (selectedPosition: Int) -> Unit = {}
    ) {
        channelAdapter.isAspectRatioPreserved = this@ChannelNavigation.isAspectRatioPreserved
        fullChannelList = channelList

        val categories = transformChannelsToCategories(fullChannelList)

        val selectedPosition = if (targetPosition < 0) {
            getChannelValidPosition(selectedChannel)
        } else {
            targetPosition
        }

        hideLoading()

        if (isFilterEnabled && categories.isNotEmpty()) {
            findViewById<FilterView>(R.id.channel_navigation_filter_view).loadFilters(
                categories,
                filterStrategySelection,
                *filterTargetPosition
            ) { selectedList ->
                val channels = getChannelListByCategories(
                    categories = selectedList,
                    selectedPosition = selectedPosition
                )

                channelAdapter.submitList(channels) {
                    commitCallback(selectedPosition)
                }
            }
        } else {
            findViewById<FilterView>(R.id.channel_navigation_filter_view).goneIfValid()
            val channels = getChannelListByCategories(emptyList(), selectedPosition)

            channelAdapter.submitList(channels) {
                commitCallback(selectedPosition)
            }
        }
    }

    /**
     * Loads filter chips only when filtering is on and categories exist. Otherwise it hides the
     * filter and reports an empty selection synchronously.
     */
    private fun submitFilterList(
        categories: List<String>,
        targetPositions: IntArray,
        onFinishLoad: (selectedList: List<String>) -> Unit = {}
    ) {
        if (isFilterEnabled && categories.isNotEmpty()) {
            findViewById<FilterView>(R.id.channel_navigation_filter_view).loadFilters(
                categories,
                filterStrategySelection,
                *targetPositions
            ) { selectedCategories ->
                onFinishLoad(selectedCategories)
            }
        } else {
            findViewById<FilterView>(R.id.channel_navigation_filter_view).goneIfValid()
            onFinishLoad(emptyList())
        }
    }

    /**
     * Undoes loading(). It stops the skeleton, restores the mask drawable, fades the media
     * children and the channel strip back in, and re-enables dragging and list layout. It returns
     * at once when not loading, so every load can call it.
     */
    private fun hideLoading() {
        if (channelAdapter.isLoading.not()) return

        channelAdapter.isLoading = false

        skeletonAnimatorSet.cancel()
        findViewById<View>(R.id.channel_navigation_header_content).gone()

        findViewById<View>(R.id.channel_navigation_mask).background = maskBackgroundDrawable
        val children = getMediaContentChildren()

        Animations.fadeInAnimation(*children).start()

        findViewById<LinearLayoutCompat>(R.id.channel_navigation_selected_channel_content).apply {
            visible()
            Animations.fadeInAnimation(this, duration = 200).apply {
                addListener(object : AnimatorListenerAdapter() {})
            }.start()
        }

        findViewById<FilterView>(R.id.channel_navigation_filter_view).visibleIfValid()
        suppressInteraction(false)
    }

    /**
     * Applies fullScreenMode to the header and sets the app bar and collapsing toolbar to the
     * given height. In full screen the toolbar is hidden and only snap scrolling is kept;
     * otherwise the scroll-and-collapse flags are restored. It must run after fullScreenMode is
     * updated, since every branch reads it.
     */
    private fun changeCollapsingStructureHeight(height: Int) {
        findViewById<Toolbar>(R.id.channel_navigation_toolbar).visibility = when (fullScreenMode) {
            true -> View.GONE
            else -> View.VISIBLE
        }

        findViewById<AppBarLayout>(R.id.channel_navigation_app_bar).apply {
            val lp = layoutParams

            lp.height = height
        }

        (findViewById<CollapsingToolbarLayout>(R.id.channel_navigation_collapsing_toolbar).layoutParams
                as? AppBarLayout.LayoutParams)?.apply {
            this.height = height
            scrollFlags = when (fullScreenMode) {
                true -> AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                else -> {
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                }
            }
        }

        findViewById<FrameLayout>(R.id.channel_navigation_media_content).apply {
            (layoutParams as? CollapsingToolbarLayout.LayoutParams)?.also {
                // Outside full screen, the media frame keeps a bottom margin equal to the strip's
                // last measured height.
                it.bottomMargin = when (fullScreenMode) {
                    true -> 0
                    else -> findViewById<LinearLayoutCompat>(R.id.channel_navigation_selected_channel_content)
                        .measuredHeight
                }
            }
        }

        // Fixed-size children fill the frame in full screen and return to the minimum media height
        // otherwise; each name must resolve to a view in this hierarchy.
        fixedSizeViews?.forEach { id ->
            val viewId = getIdentifier(id)
            findViewById<View>(viewId).apply {
                val lp = layoutParams

                lp.height = if (fullScreenMode) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    resources.getDimension(R.dimen.cn_channel_media_content_min_height).toInt()
                }
            }
        }
    }

    /**
     * The drag callback captures suppress at call time, so each call replaces the previous
     * callback. A new Behavior is created when the params hold none of the AppBarLayout kind.
     */
    private fun suppressInteraction(suppress: Boolean = true) {
        /**
         * First: we need to prevent that user scroll the AppBar
         */
        findViewById<AppBarLayout>(R.id.channel_navigation_app_bar).apply {
            val params: CoordinatorLayout.LayoutParams =
                layoutParams as CoordinatorLayout.LayoutParams
            var behavior: AppBarLayout.Behavior? = params.behavior as? AppBarLayout.Behavior
            if (behavior == null) {
                behavior = AppBarLayout.Behavior()
            }
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = !suppress
            })
            params.behavior = behavior
        }

        /**
         * Second: we need to suppress layout to block the user fast scrolling
         */
        findViewById<RecyclerView>(R.id.channel_navigation_recyclerview).suppressLayout(suppress)
    }

    /**
     * measure(0, 0) passes unspecified specs, so the strip reports its natural height even before
     * layout, and that height becomes the media frame's bottom margin. This is skipped in full
     * screen, where the margin stays 0. The frame's params must be MarginLayoutParams for the
     * cast.
     */
    private fun remeasureMediaContent() {
        if (fullScreenMode) return

        findViewById<LinearLayoutCompat>(R.id.channel_navigation_selected_channel_content).measure(0, 0)

        findViewById<FrameLayout>(R.id.channel_navigation_media_content)
            .also {
                (it.layoutParams as MarginLayoutParams).bottomMargin =
                    findViewById<LinearLayoutCompat>(R.id.channel_navigation_selected_channel_content)
                        .measuredHeight
            }.requestLayout()
    }

    /**
     * Sorted category names with empty names dropped. Duplicates are kept: channels tagged news
     * and sports, plus another tagged news, give [news, news, sports].
     */
    private fun transformChannelsToCategories(list: List<ChannelVO>) = list.flatMap { channel ->
        channel.categories?.filterTo(mutableListOf()) { category ->
            category.name.isNotEmpty()
        } ?: emptyList()
    }.sortedBy { category -> category.name }.map { category -> category.name }

    /**
     * Looks up an id by name in the app package; Resources.getIdentifier returns 0 for an unknown
     * name.
     */
    private fun getIdentifier(name: String) = resources.getIdentifier(name, "id", context.packageName)

    /**
     * selectedChannel is assigned even when the index is out of range, becoming null; the rest
     * runs only for a real channel.
     */
    private fun configureSelectedChannel(position: Int) {
        fullChannelList.getOrNull(position)
            .also { selectedChannel = it }
            ?.let { channel ->
                val colorState = when (channel.isAuthorized) {
                    true -> ChannelContentView.ColorState.SELECTED
                    else -> ChannelContentView.ColorState.DEFAULT
                }

                // Authorized channels get full opacity (255), and others get 15 percent (38).
                findViewById<View>(R.id.channel_navigation_channel_content).setBackgroundAlpha(
                    if (channel.isAuthorized) percentToRGBA(100f) else percentToRGBA(15f)
                )

                Animations.fadeInAnimation(
                    findViewById<ChannelContentView>(R.id.channel_navigation_current_selected_view),
                    findViewById<ChannelContentView>(R.id.channel_navigation_next_selected_view)
                ).start()

                findViewById<ChannelContentView>(R.id.channel_navigation_current_selected_view)
                    .colorState(colorState)
                    .buildCurrentTransmission(channel, isAspectRatioPreserved)

                findViewById<ChannelContentView>(R.id.channel_navigation_next_selected_view)
                    ?.colorState(colorState)
                    ?.buildNextTransmission(channel.nextTransmission)

                // The header content has changed, so the strip is remeasured to update the media
                // margin.
                remeasureMediaContent()
            }
    }

    /**
     * Excludes one channel, then filters by category. The excluded one is chosen in order:
     * selectedPosition if given, else the entry with the selected channel's id, else index 0.
     * Category filtering applies only when categories is not empty and keeps channels with any
     * matching name. Example: [A news, B sports, C news] with selectedPosition 0 and categories
     * [news] gives [C].
     */
    private fun getChannelListByCategories(
        categories: List<String> = findViewById<FilterView>(R.id.channel_navigation_filter_view).getFilteredListBySelection(),
        selectedPosition: Int? = null
    ): List<ChannelVO> = fullChannelList
        .filterIndexed { index, channel ->
            if (selectedPosition != null) {
                return@filterIndexed index != selectedPosition
            }

            if (selectedChannel != null) {
                return@filterIndexed channel.id != selectedChannel?.id
            }

            index != 0
        }
        .filterIf(fullChannelList.isNotEmpty() && categories.isNotEmpty()) { channel ->
            channel.categories?.any { category -> categories.contains(category.name) } == true
        }

    /**
     * Index of the first channel with the same id, or -1.
     */
    private fun getChannelPosition(channelVO: ChannelVO?) = fullChannelList.indexOfFirst { tmpChannel ->
        tmpChannel.id == channelVO?.id
    }

    /**
     * Same lookup, but a missing channel maps to 0 so callers always get an index; on an empty
     * list that 0 is not a valid index.
     */
    private fun getChannelValidPosition(channelVO: ChannelVO?) = getChannelPosition(channelVO).let { position ->
        if (position < 0) {
            null
        } else {
            position
        }
    } ?: 0

    /**
     * Maps an adapter position to the unfiltered list. A negative value gives 0; otherwise the
     * adapter item is found by id. A position past the adapter's current list throws.
     */
    private fun getAbsolutePosition(relativePosition: Int) = when (relativePosition < 0) {
        true -> 0
        else -> getChannelValidPosition(channelAdapter.currentList[relativePosition])
    }

    /**
     * Rebuilds the adapter list from the filter view's current selection, excluding the selected
     * channel by id, before forwarding the click.
     */
    private fun getFilterListener() = object : FilterView.Listener {
        override fun onFilterClick(categories: List<String>) {
            channelAdapter.submitList(getChannelListByCategories())
            filterListener?.onFilterClick(categories)
        }
    }

    /**
     * Converts a percentage to an 8-bit alpha, truncated: 60 gives 153, and 15 gives 38.
     */
    private fun percentToRGBA(percentage: Float) = ((255 * percentage) / 100).toInt()

    /**
     * dropWhile skips the mask only while it leads the child order; the remaining children are
     * faded in and out as one group.
     */
    private fun getMediaContentChildren() = findViewById<FrameLayout>(R.id.channel_navigation_media_content).children
        .dropWhile { child -> child.id == R.id.channel_navigation_mask }
        .toList()
        .toTypedArray()
}
