/*
 * Shows search results in a RecyclerView with one cell layout for every row. The layout comes from
 * the viewType passed to the constructor: vertical thumbnails, horizontal thumbnails, or cards for
 * any other value. Rows are bound from items cast to ThumbViewModel or CardViewModel. Taps on the
 * row image go to the SearchClickListener. The list changes only through update, add and clear,
 * and each of them notifies the adapter.
 */
package br.com.alsavel.android.vsp.presentation.ui.search

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ImageLoader
import br.com.alsavel.android.vsp.presentation.ui.search.search.SearchClickListener
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card.CardViewHolder
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.card.CardViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb.ThumbViewHolder
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb.ThumbViewModel

class SearchAdapter<T>(private val viewType: Int,
                    private val clickListener: SearchClickListener<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty. update replaces this reference with the caller's list, so later add and clear
     * change that same list object.
     */
    private var items: MutableList<T> = ArrayList()

    /**
     * Taken from the first parent seen in onCreateViewHolder and reused for inflating and image
     * loading, so binding relies on a holder having been created first.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!this::context.isInitialized) {
            this.context = parent.context
        }

        // CARD_TYPE and any unrecognised value fall through to the card layout.
        return when(viewType) {
            THUMB_TYPE_VERTICAL -> ThumbViewHolder(inflate(R.layout.item_thumb_vertical, parent))
            THUMB_TYPE_HORIZONTAL -> ThumbViewHolder(inflate(R.layout.item_thumb_horizontal, parent))
            else -> CardViewHolder(inflate(R.layout.item_card, parent))
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches each row itself.
     */
    private fun inflate(layoutId: Int, parent: ViewGroup) =
        LayoutInflater.from(context).inflate(layoutId, parent, false)

    /**
     * Every position reports the constructor's type, so all rows share one holder kind.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is ThumbViewHolder -> {
                // The cast throws ClassCastException when T is not ThumbViewModel, so the item
                // type must match a thumb viewType.
                val thumbViewModel = item as ThumbViewModel

                // The listener is set again on each bind, so a recycled holder reports its current
                // item.
                holder.thumbImage.setOnClickListener {
                    clickListener.onClickSearch(item)
                }

                holder.durationView.text = thumbViewModel.duration

                holder.titleView.text = thumbViewModel.programName

                holder.descriptionView.text = thumbViewModel.episodeTitle

                // An empty URL requests no image load.
                if (thumbViewModel.imageThumbURL.isNotEmpty()) {
                    ImageLoader.loadCenterCrop(context, thumbViewModel.imageThumbURL, null, holder.thumbImage)
                }

                // labelOpen keeps its space when hidden (INVISIBLE), while close and progressBar
                // collapse (GONE).
                holder.labelOpen.visibility = if (thumbViewModel.isOpen) View.VISIBLE else View.INVISIBLE
                holder.close.visibility = if (thumbViewModel.showRemoveButton) View.VISIBLE else View.GONE
                holder.progressBar.visibility = if (thumbViewModel.showProgress) View.VISIBLE else View.GONE

                // favorite and later are nullable, so layouts without them are skipped; where they
                // exist they are hidden here.
                holder.favorite?.visibility = View.GONE
                holder.later?.visibility = View.GONE
            }
            is CardViewHolder -> {
                // This cast requires T to be CardViewModel for card-type adapters.
                val cardViewModel = item as CardViewModel

                holder.cardImageView.setOnClickListener {
                    clickListener.onClickSearch(item)
                }

                if (cardViewModel.imageURL.isNotEmpty()) {
                    ImageLoader.loadCenterCrop(context, cardViewModel.imageURL, null, holder.cardImageView)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun update(items: MutableList<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun add(items: List<T>) {
        this.items.addAll(items)
        // The start index is the old size. For example, 5 existing items plus 3 new ones gives
        // start 5 and count 3.
        notifyItemRangeInserted(this.items.size - items.size, items.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    companion object {
        const val CARD_TYPE = 0
        const val THUMB_TYPE_VERTICAL = 1
        const val THUMB_TYPE_HORIZONTAL = 2
    }
}
