package com.selvoro.playkit.commons

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A ListAdapter implementation that retains the scroll position of each inner RecyclerView when they
 * are recycled.
 *
 * Implementation details:
 * - Scroll positions of inner RecyclerViews are stored
 *      - (1) **on stop** of the lifecycle owner
 *      - (2) **when view is detached** from outer RecyclerView
 * - Scroll positions of inner RecyclerViews are restored
 *      - (1) **when view is attached** to outer RecyclerView
 */
abstract class ListAdapterForNestedRecyclerViews<T, VH> :
    ListAdapter<T, VH>,
    LifecycleObserver
        where VH : RecyclerView.ViewHolder,
              VH : ListAdapterForNestedRecyclerViews.RecyclerViewScrollRestorer {

    constructor(
        config: AsyncDifferConfig<T>
    ) : super(
        config
    )

    constructor(
        diffCallback: DiffUtil.ItemCallback<T>
    ) : super(
        diffCallback
    )

    // Removing this observer from the old lifecycle before adding it to the new one keeps a single
    // owner driving onStop and onDestroy.
    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field?.lifecycle?.removeObserver(this)
            field = value
            field?.lifecycle?.addObserver(this)
        }
    // Keyed by item rather than position so a saved scroll follows its item when the list is
    // reordered. Items that are equal share one entry.
    private val scrollPositions = mutableMapOf<T, Pair<Int?, Int?>>()
    private val attachedViewHolders = mutableSetOf<VH>()

    /**
     * Captures the scroll position [first] and offset [second] of the holder's inner [RecyclerView]
     * when it is detached from a window.
     */
    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        attachedViewHolders.remove(holder)
        saveScrollPosition(holder)
    }

    private fun saveScrollPosition(holder: VH) {
        // bindingAdapterPosition is NO_POSITION (-1) once the item is removed or an update is
        // pending. getOrNull then yields null and nothing is saved.
        currentList.getOrNull(holder.bindingAdapterPosition)?.let { item ->
            scrollPositions[item] = holder.run { scrollPosition() to scrollOffset() }
        }
    }

    /**
     * Restores the scroll position [first] and offset [second] of a [RecyclerView] to the inner
     * RecyclerViews using [RecyclerViewScrollRestorer.restoreScroll] when the view is attached to a
     * window.
     */
    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        attachedViewHolders.add(holder)
        // With no saved entry the inner list is reset to 0, 0, so a recycled holder does not keep
        // the previous item's scroll.
        scrollPositionOfItemAt(holder.bindingAdapterPosition).let { pair ->
            holder.restoreScroll(pair?.first ?: 0, pair?.second ?: 0)
        }
    }

    /**
     * @return - [Pair.first] Scroll position
     *         - [Pair.second] Scroll offset
     */
    private fun scrollPositionOfItemAt(position: Int): Pair<Int?, Int?>? {
        return currentList.getOrNull(position)?.let { scrollPositions[it] }
    }

    /**
     * Stored scroll position could be out-of-date. For that reason, we'll update it on ON_STOP
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        // Holders still on screen get no detach callback when the owner stops, so their positions
        // are saved here.
        attachedViewHolders.forEach { holder             ->
            saveScrollPosition(holder)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Going through the setter also removes this observer from the ending lifecycle.
        lifecycleOwner = null
        attachedViewHolders.clear()
    }

    interface RecyclerViewScrollRestorer {

        companion object {

            /**
             * Its nulls are stored as is and restored as 0, 0, which this restorer ignores.
             */
            val notRestoringScroll = object : RecyclerViewScrollRestorer {
                override fun scrollPosition(): Int? = null
                override fun scrollOffset(): Int? = null
                override fun restoreScroll(position: Int, offset: Int) = Unit
            }
        }

        fun scrollPosition(): Int?

        fun scrollOffset(): Int?

        fun restoreScroll(position: Int, offset: Int)
    }

    // Base class that meets both bounds on VH.
    abstract class ScrollRestorerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        RecyclerViewScrollRestorer
}
