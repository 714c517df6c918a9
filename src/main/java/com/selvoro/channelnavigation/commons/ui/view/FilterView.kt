package com.selvoro.channelnavigation.commons.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.selvoro.channelnavigation.commons.R
import com.selvoro.channelnavigation.commons.extensions.filterIf
import com.selvoro.channelnavigation.commons.extensions.visible
import com.selvoro.channelnavigation.commons.helpers.Animations
import com.selvoro.channelnavigation.commons.model.FilterVO
import com.selvoro.channelnavigation.commons.ui.adapter.FilterAdapter

/**
 * General purpose View for the choice of a list of categories using a RecyclerView and a FilterAdapter.
 * It has an inner callback that sends a List of the selected categories.
 */
class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ListClickListener {

    /**
     * The selection mode is kept as the enum name so it can be stored in the Bundle.
     */
    private var strategySelection = StrategySelection.SINGLE.name
    private val filterAdapter: FilterAdapter by lazy {
        FilterAdapter(this)
    }
    private var listener: Listener? = null
    private var isAllFilterItemEnabled = true
    private var allFilterItemText = context.getString(R.string.cn_filter_all)

    init {
        inflate(context, R.layout.cn_view_filter, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<RecyclerView>(R.id.channel_filter_recycler_view).apply {
            adapter = filterAdapter
            // Every click resubmits changed items, and the default animator would animate each of
            // those changes.
            itemAnimator = null
        }
    }

    /**
     * Only the configuration is saved. The items and their selection are not, so loadFilters must
     * run again after restore.
     */
    override fun onSaveInstanceState(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable(INSTANCE_STATE_KEY, super.onSaveInstanceState())
        bundle.putString(INSTANCE_STATE_KEY_STRATEGY_SELECTION, strategySelection)
        bundle.putString(INSTANCE_STATE_KEY_ALL_FILTER_ITEM_TEXT, allFilterItemText)
        bundle.putBoolean(INSTANCE_STATE_KEY_ALL_FILTER_ITEM_ENABLED, isAllFilterItemEnabled)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var viewState = state
        if (viewState is Bundle) {
            strategySelection = viewState.getString(INSTANCE_STATE_KEY_STRATEGY_SELECTION) ?: StrategySelection.SINGLE.name
            allFilterItemText = viewState.getString(INSTANCE_STATE_KEY_ALL_FILTER_ITEM_TEXT) ?: context.getString(R.string.cn_filter_all)
            isAllFilterItemEnabled = viewState.getBoolean(INSTANCE_STATE_KEY_ALL_FILTER_ITEM_ENABLED)
            // The parent's own state is unwrapped before being handed back, since super expects
            // the state it produced.
            viewState = viewState.getParcelable(INSTANCE_STATE_KEY)
            super.onRestoreInstanceState(viewState)
        }
    }

    /**
     * Allows to configure the way the filters will work, as a "SINGLE" or "MULTIPLE" choice.
     *
     * @param strategySelection it can be one of the types available at [StrategySelection]
     */
    fun strategySelection(strategySelection: StrategySelection) =
        this.apply {
            this.strategySelection = strategySelection.name
        }

    /**
     * Defines what happens when an item is selected, receiving the selected categories List of [String].
     *
     * @param listener: params added in the callback
     */
    fun listener(listener: Listener) = this.apply {
        this.listener = listener
    }

    /**
     * Internal callback of the selected item that results a categories List of [String]
     */
    interface Listener {
        fun onFilterClick(categories: List<String>)
    }

    /**
     * Allows to enable a full selection item with text customization as the first item.
     *
     * @param isFullSelectionItemEnabled if this value is FALSE, the full selection item will not be added. By default, the value is TRUE.
     * @param fullSelectionItemText the item text of the full selection item.
     */
    fun enableFullSelectionItem(isFullSelectionItemEnabled: Boolean = true,
                                fullSelectionItemText: String = context.getString(R.string.cn_filter_all)) =
        this.apply {
            isAllFilterItemEnabled = isFullSelectionItemEnabled
            allFilterItemText = fullSelectionItemText
        }

    /**
     * Populates the filters adapter (therefore visible this representation) with the `categories List` with possible positions chosen already.
     *
     * @param categories List of Strings that each one represents a category
     * @param strategySelection allows you to apply one of the methods available at [StrategySelection] to set with `SINGLE` as a default
     * @param targetPositions All the positions that need to be already selected at start
     * @param onFinishLoad It returns all the filtered categories already selected at start
     */
    fun loadFilters(
        categories: List<String>,
        strategySelection: StrategySelection = StrategySelection.SINGLE,
        vararg targetPositions: Int = selectedPositions(),
        onFinishLoad: (List<String>) -> Unit = {}) {
        // An empty list is rejected here. After this check, distinct() cannot leave the list
        // empty.
        if (categories.isEmpty()) {
            throw IllegalArgumentException("The argument `categories` cannot take in an empty String or a null value")
        }

        // This overwrites any earlier strategySelection() call. A caller wanting MULTIPLE must
        // pass it on every load, or it falls back to SINGLE.
        strategySelection(strategySelection)

        // The full selection item is added before distinct(), so a category with the same text is
        // dropped and only one item can carry that name. targetPositions index this final list,
        // not categories. For example, with the full item enabled, ["News","Sports","News"]
        // becomes three items, with the full item at 0 and "Sports" at 2. The default
        // targetPositions are the current selected indices, so a reload keeps selection by index
        // even when the names at those indices change.
        filterAdapter.submitList((if (this.isAllFilterItemEnabled) listOf(allFilterItemText).plus(categories)
            else categories).distinct()
            .mapIndexed { index, categoryName ->
                FilterVO(categoryName, isSelected = targetPositions.contains(index))
            }
        ) {
            // This runs only after the diff is applied, so currentList already holds the new items
            // when visibility and the selection are read.
            visibleIfValid()
            onFinishLoad(
                getFilteredListBySelection()
            )
        }
    }

    /**
     * In the end of the animation, a callback is fired if wanted ([onEnd])
     *
     * ** The view only animates to `visible` if there are categories to filter**
     */
    fun visibleIfValid(onEnd: () -> Unit = {}) = this.apply {
        // With no items nothing happens, and onEnd is never called.
        if (filterAdapter.currentList.isNotEmpty()) {
            visible()

            val rawAnim = Animations.fadeInAnimation(this, duration = 200L)
            rawAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
            rawAnim.start()
        }
    }

    /**
     * In the end of the animation, a callback is fired if wanted ([onEnd])
     *
     * ** The view only animates to `gone` if there are categories to filter**
     */
    fun goneIfValid(onEnd: () -> Unit = {}) = this.apply {
        if (filterAdapter.currentList.isNotEmpty()) {
            Animations.fadeOutAnimation(this, duration = 200L).run {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // GONE is set only after the fade ends, so the view stays visible while it
                        // fades.
                        this@FilterView.visibility = View.GONE
                        onEnd()
                    }
                })
                start()
            }
        }
    }

    /**
     * @return The names of the selected categories, or all of them when the full selection item is selected.
     */
    fun getFilteredListBySelection(): List<String> {
        if (filterAdapter.currentList.isEmpty()) return emptyList()

        // The enabled check stops a plain category that shares the text from counting as the full
        // item while it is disabled.
        val isAllFilterItemSelected = isAllFilterItemEnabled && filterAdapter.currentList.any {
            it.name == allFilterItemText && it.isSelected
        }
        val filteredList = filterAdapter.currentList.filterIf(!isAllFilterItemSelected) {
            it.isSelected
        }.map {
            it.name
        }

        return filteredList
    }

    /**
     * @return Positions (as [IntArray]) that are already checked/selected.
     *
     */
    fun selectedPositions(): IntArray =
        filterAdapter.currentList
            .withIndex()
            .filter { it.value.isSelected }
            .map { it.index }
            .toIntArray()

    /**
     * @return A list of filter objects already selected: Where [FilterVO.name] is the name of the category and [FilterVO.isSelected] is the selection value.
     *
     */
    fun selectedFilters(): List<FilterVO> = filterAdapter.currentList.filter { it.isSelected }

    /**
     * It notify the listener [Listener] as soon as an item is clicked by the user.
     *
     * @param position Item clicked from the Recycler adapter [FilterAdapter]
     */
    override fun onItemClicked(position: Int) {
        // Items are replaced with copies rather than changed in place. ListAdapter can then see a
        // difference against the old list. In SINGLE mode, clicking the selected item keeps it
        // selected. In MULTIPLE mode, only the clicked item toggles, so the full item does not
        // clear the others.
        filterAdapter.submitList(
            filterAdapter.currentList.mapIndexed { index, filter ->
                when {
                    strategySelection == StrategySelection.SINGLE.name -> {
                        filter.copy(isSelected = index == position)
                    }
                    index == position -> {
                        filter.copy(isSelected = !filter.isSelected)
                    }
                    else -> filter
                }
            }
        ) {
            // Runs after the new list is committed, so the selection reported is the one the click
            // produced.
            listener?.onFilterClick(getFilteredListBySelection())
        }
    }

    enum class StrategySelection {
        SINGLE, MULTIPLE
    }

    companion object {
        const val INSTANCE_STATE_KEY = "INSTANCE_STATE_KEY"
        const val INSTANCE_STATE_KEY_STRATEGY_SELECTION = "INSTANCE_STATE_KEY_STRATEGY_SELECTION"
        const val INSTANCE_STATE_KEY_ALL_FILTER_ITEM_TEXT = "INSTANCE_STATE_KEY_ALL_FILTER_ITEM_TEXT"
        const val INSTANCE_STATE_KEY_ALL_FILTER_ITEM_ENABLED = "INSTANCE_STATE_KEY_ALL_FILTER_ITEM_ENABLED"
    }
}
