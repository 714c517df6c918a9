/*
 * Shows a "see all" list in which each SeeAllVideo gets the video layout and every other
 * SeeAllItem gets the title layout. The adapter owns the item list and picks a view type per
 * position, and TitleViewHolder fills its layout from the item. The holder keeps the bound item's
 * ids so that a tap can be passed to SeeAllItemsFragment through a WeakReference.
 */
package com.selvoro.globosatplay.seeallitems.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvoro.globosatplay.core.ImageConverter
import com.selvoro.globosatplay.playground.isTablet
import com.selvoro.globosatplay.seeallentity.SeeAllAvailableFor
import com.selvoro.globosatplay.seeallentity.SeeAllItem
import com.selvoro.globosatplay.seeallentity.SeeAllItemType
import com.selvoro.globosatplay.seeallentity.SeeAllKind
import com.selvoro.globosatplay.seeallentity.SeeAllTitle
import com.selvoro.globosatplay.seeallentity.SeeAllVideo
import com.selvoro.globosatplay.seeallitems.R
import com.selvoro.globosatplay.seeallitems.view.fragment.SeeAllItemsFragment
import com.selvoro.playkit.thumb.Thumb
import java.lang.ref.WeakReference

/**
 * Items are added or replaced only through addItems, replaceItems and clearItems, and each of
 * these notifies RecyclerView of the change.
 */
internal class SeeAllItemListAdapter(
    private val fragment: SeeAllItemsFragment
) : RecyclerView.Adapter<SeeAllItemListAdapter.TitleViewHolder>() {

    private val fragmentRef = WeakReference(fragment)
    private val itemList = mutableListOf<SeeAllItem>()

    companion object {
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_VIDEO = 2
    }

    /**
     * The viewType here comes from getItemViewType, so a holder made for VIEW_TYPE_VIDEO is only
     * ever bound to SeeAllVideo items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        var view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.view_holder_see_all_title_item, parent, false)
        if (viewType == VIEW_TYPE_VIDEO) {
            view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.view_holder_see_all_video_item, parent, false)
        }
        return TitleViewHolder(viewType, view, fragmentRef)
    }

    /**
     * Each item gets its own insert notice at its new last index, so adding two items to a list of
     * three notifies positions 3 and then 4.
     */
    fun addItems(dataSet: List<SeeAllItem>) {
        dataSet.forEach {
            itemList.add(it)
            notifyItemInserted(itemList.size - 1)
        }
    }

    /**
     * Both replaceItems and clearItems ask for a full rebind, because positions may no longer
     * match the old list.
     */
    fun replaceItems(dataSet: List<SeeAllItem>) {
        itemList.clear()
        itemList.addAll(dataSet)
        notifyDataSetChanged()
    }

    fun clearItems() {
        itemList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Any item that is not a SeeAllVideo, SeeAllTitle included, maps to VIEW_TYPE_TITLE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (itemList[position] is SeeAllVideo) VIEW_TYPE_VIDEO else VIEW_TYPE_TITLE
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        holder.bindView(itemList[position], position)
    }

    internal class TitleViewHolder(
        private var viewType: Int,
        itemView: View,
        private val fragmentRef: WeakReference<SeeAllItemsFragment>
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * These fields cache the last bound item for onClick, and each bind overwrites them when
         * the holder is recycled; a title bind leaves kind and videoId unchanged.
         */
        private var titleId: String? = null
        private var itemType: SeeAllItemType? = null
        private var titleHeadline: String? = null
        private var titlePosition: Int? = null
        private var kind: SeeAllKind? = null
        private var videoId: String? = null

        /**
         * Worked out once per holder from the device type and reused on every bind.
         */
        private val placeholderResource: Int = if(itemView.context.isTablet()) {
            R.drawable.vector_placeholder_title_tablet
        } else {
            R.drawable.vector_placeholder_title_mobile
        }

        /**
         * An item that is neither SeeAllTitle nor SeeAllVideo changes nothing here, so the view
         * and the cached fields keep whatever the holder showed last.
         */
        fun bindView(item: SeeAllItem, position: Int) {
            when (item) {
                is SeeAllTitle -> {
                    titleId = item.titleId
                    itemType = item.type
                    titleHeadline = item.name
                    // The position is the adapter position at bind time, and it is passed on
                    // unchanged when the title is clicked.
                    titlePosition = position

                    // A null thumb is passed as an empty string, and placeholderResource is handed
                    // in along with it.
                    ImageConverter.loadFitCenter(
                        itemView.context,
                        item.thumb ?: "",
                        placeholderResource,
                        itemView.findViewById<ImageView>(R.id.titleThumb)
                    )

                    itemView.findViewById<TextView>(R.id.titleName).text = item.name

                    itemView.setOnClickListener(this)
                }
                is SeeAllVideo -> {
                    kind = item.kind
                    videoId = item.id
                    titleId = item.titleId
                    itemType = item.itemType
                    titlePosition = position

                    itemView.findViewById<Thumb>(R.id.thumbLayout)
                        .thumb(item.thumb)
                        .title(item.titleHeadline)
                        .description(item.headLine)
                        .formattedDuration(item.formattedDuration)
                        .availableForSubscriber(item.availableFor == SeeAllAvailableFor.SUBSCRIBER)
                        .build()

                    itemView.setOnClickListener(this)
                }
            }
        }

        /**
         * If the fragment has already been collected, get() returns null and the tap is ignored;
         * the holder's fixed viewType decides which callback runs.
         */
        override fun onClick(v: View?) {
            if (viewType == VIEW_TYPE_TITLE) {
                fragmentRef.get()?.onTitleClick(titleId, itemType, titleHeadline, titlePosition)
            } else if (viewType == VIEW_TYPE_VIDEO) {
                fragmentRef.get()?.onVideoClick(videoId)
            }
        }

    }
}
