/*
 * A RecyclerView adapter that shows one mixed list of metadata, header, season header,
 * advertisement and playable thumb items, choosing a holder layout from each item's runtime type.
 * getItemViewType maps each item to a type constant, onCreateViewHolder inflates the layout for
 * that constant, and onBindViewHolder checks the item and holder types again before filling the
 * holder. The set* methods and updateItems edit the shared items list and notify only the affected
 * rows. currentPlayingID is read at bind time and changed by setIsPlaying, which sends Boolean
 * payloads so that a partial bind only toggles the playing state.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewHolder
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.header.HeaderViewHolder
import br.com.alsavel.android.vsp.presentation.ui.consumption.header.HeaderViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewHolder
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.ProgramMetadataViewHolder
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.ProgramMetadataViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.season.SeasonHeaderViewHolder
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.season.SeasonHeaderViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb.ThumbViewHolder

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest

/**
 * Open so that subclasses can override the create and bind paths; onClick receives the id of a
 * tapped thumb item.
 */
open class ConsumptionAdapter(protected val onClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes, also read by ConsumptionItemDecoration, which pads only CONSUMPTION_TYPE
     * rows.
     */
    companion object {
        const val METADATA_TYPE = 0
        const val HEADER_TYPE = 1
        const val CONSUMPTION_TYPE = 2
        const val PROGRAM_METADATA_TYPE = 4
        const val ADS_TYPE = 5
        const val SEASON_SPINNER_HEADER = 6
    }

    /**
     * Holds items of several unrelated types, hence Any; an index in this list is the adapter
     * position, and updateItems may replace the list object.
     */
    protected var items = mutableListOf<Any>()

    /**
     * Id of the thumb item drawn as playing; it is 0 until setIsPlaying runs, and outside code can
     * only read it.
     */
    var currentPlayingID: Int = 0
        protected set

    /**
     * Any view type without a branch here, including CONSUMPTION_TYPE, falls through to the
     * horizontal thumb layout; views are inflated without attaching because RecyclerView attaches
     * them itself.
     */
    open override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            SEASON_SPINNER_HEADER -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_season_dropdown_header, parent, false).run {
                    SeasonHeaderViewHolder(this)
                }
            }
            ADS_TYPE -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_advertisement, parent, false).run {
                    AdvertisementViewHolder(this)
                }
            }
            PROGRAM_METADATA_TYPE -> {
                LayoutInflater.from(parent.context).inflate(R.layout.include_program_metadata, parent, false).run {
                    ProgramMetadataViewHolder(this)
                }
            }
            METADATA_TYPE -> {
                LayoutInflater.from(parent.context).inflate(R.layout.include_metadata, parent, false).run {
                    MetadataViewHolder(this)
                }
            }
            HEADER_TYPE ->
                LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false).run {
                    HeaderViewHolder(this)
                }
            else -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_thumb_horizontal, parent, false).run {
                    ThumbViewHolder(this)
                }
            }
        }

    override fun getItemCount(): Int = items.size

    open override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A branch binds only when the holder type matches the item type, and any other pair is
        // left unbound; SeasonHeaderViewModel items get no binding here at all.
        when (val item = items[position]) {
            is MetadataViewModel -> {
                when (holder) {
                    is MetadataViewHolder -> {
                        holder.build(item)
                    }
                }
            }
            is HeaderViewModel -> {
                when (holder) {
                    is HeaderViewHolder -> {
                        holder.build(item)
                    }
                }
            }
            is ConsumptionItemViewModel -> {
                when (holder) {
                    is ThumbViewHolder -> {
                        // Progress is fetched on each bind by passing the item's id to the item's
                        // own function, so a rebind picks up the current value.
                        val progress: Int = item.functionProgress.invoke(item.id)

                        holder.setIsPlaying(item.id == currentPlayingID)
                        holder.build(item, progress)
                        // Taps on the row that is already playing are ignored, so onClick fires
                        // only when switching to a different item.
                        holder.thumbImage.setOnClickListener {
                            if (currentPlayingID != item.id) {
                                onClick(item.id)
                            }
                        }
                    }
                }
            }
            is ProgramMetadataViewModel -> {
                when (holder) {
                    is ProgramMetadataViewHolder -> {
                        // The holder is rebuilt only when it reports that it should be; otherwise
                        // it keeps its current content.
                        if (holder.shouldRecycle()) {
                            holder.build(item)
                        }
                    }
                }
            }
            is AdvertisementViewModel -> {
                when (holder) {
                    is AdvertisementViewHolder -> {
                        // A holder whose ad view already exists is skipped, so the ad is built and
                        // requested once per holder rather than on every rebind.
                        if (holder.publisherAdView == null) {
                            holder.build(item)

                            val adReq = PublisherAdRequest.Builder()
                                    .addCustomTargeting(item.clickPositionKey, item.clickPosition)
                                    .build()
                            // The row is shown only after an ad loads; if loading fails, the item
                            // at the position captured at bind time is removed from items.
                            holder.publisherAdView?.adListener = object : AdListener() {
                                override fun onAdLoaded() {
                                    super.onAdLoaded()
                                    holder.show()
                                }

                                override fun onAdFailedToLoad(p0: Int) {
                                    super.onAdFailedToLoad(p0)

                                    items.removeAt(position)
                                    notifyItemRemoved(position)

                                }
                            }
                            holder.publisherAdView?.loadAd(adReq)
                        }
                    }
                }
            }
        }
    }

    open override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Partial bind triggered by setIsPlaying: when the first payload is a Boolean and the
        // holder is a thumb, only the playing flag is set. The last payload wins, so merged
        // payloads [false, true] mark the row as playing. Any other case goes to the base call,
        // which does the full bind.
        if (payloads.size > 0 && payloads[0] is Boolean && holder is ThumbViewHolder) {
            holder.setIsPlaying(payloads[payloads.size - 1] as Boolean)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Anything not matched above, including ConsumptionItemViewModel, maps to CONSUMPTION_TYPE.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is MetadataViewModel -> METADATA_TYPE
            is HeaderViewModel -> HEADER_TYPE
            is ProgramMetadataViewModel -> PROGRAM_METADATA_TYPE
            is AdvertisementViewModel -> ADS_TYPE
            is SeasonHeaderViewModel -> SEASON_SPINNER_HEADER
            else -> /* is ConsumptionItemViewModel */ CONSUMPTION_TYPE
        }

    /**
     * Ids equal positions, so they identify slots rather than particular items.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Everything from the first ConsumptionItemViewModel onward is replaced by viewModels, and the
     * rows before it are kept. For example, [metadata, header, c1, c2] updated with [d1] becomes
     * [metadata, header, d1]. With no consumption item in the list, the new models are appended at
     * the end.
     */
    fun updateItems(viewModels: List<Any>) {
        val insertListPosition = items.indexOfFirst { it is ConsumptionItemViewModel }

        if (insertListPosition != -1) {
            // subList gives a view of the leading rows, and the new models are added at the cut
            // point; the whole list is redrawn because its tail changed.
            items = items.subList(0, insertListPosition)
            items.addAll(insertListPosition, viewModels)
            notifyDataSetChanged()
        } else {
            // Appending at the end lets only the new range be announced.
            val lastPosition = items.size

            items.addAll(lastPosition, viewModels)
            notifyItemRangeInserted(lastPosition, viewModels.size)
        }
    }

    fun setMetadata(metadataViewModel: MetadataViewModel) {
        // Metadata and program metadata share one slot: whichever is present is replaced in place,
        // and otherwise the new item goes first.
        val position = items.indexOfFirst { it is MetadataViewModel || it is ProgramMetadataViewModel }
        if (position != -1) {
            items.removeAt(position)
            items.add(position, metadataViewModel)
            notifyItemChanged(position)
        } else {
            items.add(0, metadataViewModel)
            notifyItemInserted(0)
        }
    }

    fun setProgramMetadata(programMetadataViewModel: ProgramMetadataViewModel) {
        // Mirrors setMetadata, so the later call of the two setters decides which kind of metadata
        // is shown.
        val position = items.indexOfFirst { it is ProgramMetadataViewModel || it is MetadataViewModel }
        if (position != -1) {
            items.removeAt(position)
            items.add(position, programMetadataViewModel)
            notifyItemChanged(position)
        } else {
            items.add(0, programMetadataViewModel)
            notifyItemInserted(0)
        }
    }

    fun setAds(adsViewModel: AdvertisementViewModel) {
        // The ad goes at its own stated position; a position at or past the end of items is
        // ignored, so an ad is never appended after the last row.
        val position = adsViewModel.position
        if (position < items.size) {
            items.add(position, adsViewModel)
            notifyItemInserted(position)
        }
    }

    fun setHeader(header: HeaderViewModel) {
        // An existing header is replaced in place; otherwise the header goes at index 1, after the
        // first row, or at index 0 when the list is empty.
        val position = items.indexOfFirst { it is HeaderViewModel }
        if (position != -1) {
            items.removeAt(position)
            items.add(position, header)
            notifyItemChanged(position)
        } else {
            var firstPosition = 0
            if (items.size > 0) {
                firstPosition = 1
            }
            items.add(firstPosition, header)
            notifyItemInserted(firstPosition)
        }
    }

    fun setIsPlaying(id: Int) {
        // Both lookups run before currentPlayingID changes, so the old row can still be found and
        // cleared. If id equals the current id, the same row gets false and then true.
        val oldPosition = items.indexOfFirst { (it is ConsumptionItemViewModel) && it.id == this.currentPlayingID }
        val newPosition = items.indexOfFirst { (it is ConsumptionItemViewModel) && it.id == id }
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition, false)
        }
        if (newPosition != -1) {
            notifyItemChanged(newPosition, true)
        }
        currentPlayingID = id
    }
}
