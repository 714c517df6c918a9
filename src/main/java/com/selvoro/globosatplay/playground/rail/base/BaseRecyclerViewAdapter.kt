/*
 * Makes a RecyclerView adapter that is also the MutableList of its items, so callers edit the
 * adapter as a list and each mutator changes the backing list and sends the matching notify call.
 * Item rows come from the subclass's onCreateItemView and are wrapped in RecyclerViewWrapper
 * together with the listener values current at creation time. While isPaging is true, one extra
 * progress row after the last item is shown through ProgressViewHolder. Mutators hold the list's
 * monitor, so reading an index and changing the list happen as one step.
 */
package com.selvoro.globosatplay.playground.rail.base

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

/**
 * Represents an Adapter where items can be modified at runtime.
 */
abstract class BaseRecyclerViewAdapter<T, V>() :
    RecyclerView.Adapter<RecyclerViewWrapper<T, V>>(), MutableList<T>
        where V : View,
              V : RecyclerViewWrapper.Binder<T> {

    companion object {
        /**
         * Only compared against each other: any view type other than VIEW_TYPE_PROGRESS gets an
         * item view.
         */
        const val VIEW_TYPE_ITEM = 3456
        const val VIEW_TYPE_PROGRESS = 3333
    }

    /**
     * These values are handed to each wrapper as it is created, so assigning a listener later does
     * not reach wrappers that already exist.
     */
    var onItemClickListener: RecyclerViewWrapper.OnItemClickListener? = null
    var onItemLongClickListener: RecyclerViewWrapper.OnItemLongClickListener? = null
    var onItemCheckedChangedListener: RecyclerViewWrapper.OnItemCheckedChangedListener? = null

    var isPaging = false;

    var list: MutableList<T> = Collections.synchronizedList(mutableListOf());
    var lock = Any();

    protected abstract fun onCreateItemView(parent: ViewGroup, viewType: Int): V

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewWrapper<T, V> {
        // ProgressViewHolder is cast to V unchecked; onBindViewHolder only treats it as a
        // ProgressViewHolder in the progress branch.
        return if (viewType == VIEW_TYPE_PROGRESS) {
            RecyclerViewWrapper(
                ProgressViewHolder(parent.context) as V,
                onItemClickListener,
                onItemLongClickListener,
                onItemCheckedChangedListener
            )
        } else {
            RecyclerViewWrapper(
                onCreateItemView(parent, viewType),
                onItemClickListener,
                onItemLongClickListener,
                onItemCheckedChangedListener
            )
        }
    }


    override fun onBindViewHolder(view: RecyclerViewWrapper<T, V>, position: Int) {
        // Item rows are first given their data with a null listener, then bound, then given the
        // wrapper as click, long-click and checked-change listener.
        if (getItemViewType(position) != VIEW_TYPE_PROGRESS) {
            view.view.checkItemListener(
                getItem(position),
                position,
                null
            )
            view.view.bind(
                getItem(view.adapterPosition),
                view.adapterPosition
            )
            view.view.clickListener(view)
            view.view.longClickListener(view)
            view.view.checkItemListener(
                getItem(view.adapterPosition),
                view.adapterPosition,
                view
            )
        } else {
            (view.view as ProgressViewHolder).bind(isPaging, position)
        }
    }

    /**
     * The progress row is counted past the list while paging, so turning paging on or off
     * inserts or removes it.
     */
    fun enablePaging() {
        if (!isPaging) {
            isPaging = true
            // The progress row sits at index list.size, e.g. position 10 when there are 10 items.
            notifyItemInserted(list.size)
        }
    }

    fun disablePaging() {
        if (isPaging) {
            isPaging = false
            notifyItemRemoved(list.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 items and paging on, getItemCount is 11 and only position 10 is a progress row.
        return if (position >= list.size && isPaging) VIEW_TYPE_PROGRESS else VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int {
        return if (isPaging) list.size + 1 else list.size
    }

    /**
     * Counts only real items, unlike getItemCount, which includes the progress row.
     */
    override val size: Int
        get() = list.size

    fun getItem(position: Int): T {
        return list[position]
    }

    override fun add(index: Int, element: T) {
        synchronized(list) {
            list.add(index, element)
            notifyItemInserted(index)
        }
    }

    override fun add(element: T): Boolean {
        synchronized(list) {
            // The size is captured before adding so it is the new element's index.
            val index = list.size
            if (list.add(element)) {
                notifyItemInserted(index)
                return true
            }
            return false
        }
    }

    /**
     * Unlike addAll, this notifies only the appended range, e.g. 5 items plus 3 gives
     * notifyItemRangeInserted(5, 3).
     */
    fun concat(elements: Collection<T>): Boolean {
        synchronized(list) {
            val index = list.size
            if (list.addAll(elements)) {
                notifyItemRangeInserted(index, elements.size)
                return true
            }

            return false
        }
    }


    override fun addAll(
        index: Int,
        elements: Collection<T>
    ): Boolean {
        synchronized(list) {
            if (list.addAll(index, elements)) {
                // Both addAll overloads redraw every row rather than a range.
                notifyDataSetChanged()
                return true
            }

            return false
        }
    }

    override fun addAll(elements: Collection<T>): Boolean {
        synchronized(list) {
            if (list.addAll(elements)) {
                notifyDataSetChanged()
                return true
            }

            return false
        }
    }

    override fun clear() {
        synchronized(list) {
            val size = list.size
            // An empty list sends no notification.
            if (size > 0) {
                list.clear()
                notifyItemRangeRemoved(0, size)
            }
        }
    }

    override fun get(index: Int): T {
        return list[index]
    }

    override fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    override fun contains(element: T): Boolean {
        return list.contains(element)
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        return list.containsAll(elements)
    }

    override fun indexOf(element: T): Int {
        return list.indexOf(element)
    }

    override fun lastIndexOf(element: T): Int {
        return list.lastIndexOf(element)
    }

    override fun listIterator(): MutableListIterator<T> {
        synchronized(list) {
            return list.listIterator()
        }
    }

    override fun listIterator(index: Int): MutableListIterator<T> {
        synchronized(list) {
            return list.listIterator(index)
        }
    }

    override fun iterator(): MutableIterator<T> {
        synchronized(list) {
            return list.iterator()
        }
    }

    override fun removeAt(index: Int): T {
        synchronized(list) {
            val item = list.removeAt(index)
            notifyItemRemoved(index)
            return item
        }
    }


    override fun remove(element: T): Boolean {
        synchronized(list) {
            // Both indexOf and remove act on the first equal element, so the notified index is the
            // removed one.
            val index = indexOf(element)
            if (list.remove(element)) {
                notifyItemRemoved(index)
                return true
            }

            return false
        }
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        synchronized(list) {
            // Each match's index is read before iterator removal, so every notifyItemRemoved uses
            // positions as they stand after earlier removals; the result tells whether anything
            // was removed.
            return if (list.iterator().run {
                    var flag = false
                    while (hasNext()) {
                        val item = next()
                        if (elements.contains(item)) {
                            val index = indexOf(item)
                            remove();
                            notifyItemRemoved(index);
                            flag = true;
                        }
                    }
                    flag
                }) {
                true
            } else {
                false
            }
        }
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        synchronized(list) {
            // Same removal pattern as removeAll, dropping items absent from elements.
            return list.iterator().run {
                var flag = false
                while (hasNext()) {
                    val item = next()
                    if (!elements.contains(item)) {
                        val index = indexOf(item)
                        remove();
                        notifyItemRemoved(index);
                        flag = true;
                    }
                }
                flag
            }

        }
    }

    override fun set(index: Int, element: T): T {
        synchronized(list) {
            val item = list.set(index, element)
            // Returns the replaced element and redraws only that row.
            notifyItemChanged(index)
            return item
        }
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        // Changes made through the returned view send no notify calls.
        return list.subList(fromIndex, toIndex)
    }

    /**
     * Equality and hashCode follow the item list alone, so the adapter equals any List with the
     * same items in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (other is List<*>) {
            return list == other
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return list.hashCode()
    }
}
