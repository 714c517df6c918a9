/*
 * Drives the list on an episode screen: a metadata row for the playing episode, a season header,
 * episode thumbnails, and any other rows the parent adapter binds. Favorite, watch-later and
 * history state live in three lists inside the adapter. The public add/remove methods update those
 * lists and then notify only the affected rows with an EpisodeUxAdapterPayload, so the
 * payload-aware bind repaints one icon or the progress bar, with animation, instead of rebinding
 * the row. Full binds read the same lists, so a row that scrolls back into view shows the current
 * state. Icon taps only report to episodeUxListener, and the lists change only when the add/remove
 * methods are called.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.program.episode

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.domain.ux.History
import br.com.alsavel.android.vsp.presentation.android.utils.AnimatorVectorSupport
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.ui.consumption.ConsumptionAdapter
import br.com.alsavel.android.vsp.presentation.ui.consumption.ConsumptionItemViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.advertisement.AdvertisementViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.header.HeaderViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewHolder
import br.com.alsavel.android.vsp.presentation.ui.consumption.metadata.MetadataViewModel
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.season.SeasonHeaderChangeListener
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.season.SeasonHeaderViewHolder
import br.com.alsavel.android.vsp.presentation.ui.consumption.program.season.SeasonHeaderViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.cells.thumb.ThumbViewHolder

/**
 * onClick goes to the parent adapter and is also used for thumbnail taps here. programClick serves
 * the metadata title and its indicator, seasonClick is handed to the season header when it is
 * built, and episodeUxListener receives every favorite and watch-later toggle inside
 * runOnBackground.
 */
class EpisodeConsumptionAdapter(
        onClick: (Int) -> Unit,
        private val programClick: () -> Unit,
        private val seasonClick: (Int) -> Unit,
        private val context: Context,
        internal val episodeUxListener: EpisodeUxListener
) : ConsumptionAdapter(onClick) {

    /**
     * Stays null until a season header row is bound for the first time, so season changes made
     * before that are not passed on.
     */
    private var seasonChangeListener: SeasonHeaderChangeListener? = null

    /**
     * Episode ids shown as "watch later". Duplicates are not filtered out, and removeLater drops
     * one occurrence per call.
     */
    private val laterIds = ArrayList<Int>()

    private val favoriteIds = ArrayList<Int>()

    /**
     * At most one History per episode id, because addHistory removes the old entry before adding
     * the new one.
     */
    private val histories = ArrayList<History>()

    /**
     * Appends to the end and reports only the new range. For example, with 3 items and 2 new view
     * models, positions 3 and 4 are reported as inserted.
     */
    fun addItems(viewModels: List<Any>) {
        items.addAll(viewModels)
        notifyItemRangeInserted(items.size - viewModels.size, viewModels.size)
    }

    /**
     * The removed rows can sit at scattered positions, so the whole data set is reported as
     * changed rather than as ranges.
     */
    fun removeAllConsumptionItems() {
        items.removeAll(
                items.filterIsInstance<ConsumptionItemViewModel>()
        )
        notifyDataSetChanged()
    }

    fun removeAllAdsItems() {
        items.removeAll(
                items.filterIsInstance<AdvertisementViewModel>()
        )
        notifyDataSetChanged()
    }

    /**
     * Full bind. Each branch needs both the model type and the holder type to match, and any other
     * pair falls through to the parent adapter's bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vm = items[position]

        if (vm is SeasonHeaderViewModel && holder is SeasonHeaderViewHolder) {
            holder.let {
                // A recycled header holder that has already been built is not rebuilt, so a new
                // SeasonHeaderViewModel at this position does not replace its content. Later
                // changes arrive through seasonChangeListener.
                if (it.items == null) {
                    it.build(vm, seasonClick)
                    // The most recently built holder receives later season changes from
                    // setSeasonHeader.
                    seasonChangeListener = it
                }

            }
        } else if (vm is ConsumptionItemViewModel && holder is ThumbViewHolder) {
            val id = vm.id
            // The model supplies its own progress lookup, keyed by the episode id.
            val progress = vm.functionProgress.invoke(id)

            holder.setIsPlaying(id == currentPlayingID)
            holder.build(vm, progress)

            // A tap on the thumbnail of the episode already playing does nothing. Any other tap
            // reports the id through onClick.
            with(holder.thumbImage) {
                setOnClickListener {
                    if (currentPlayingID != vm.id) {
                        onClick.invoke(id)
                    }
                }
            }

            // Each icon gets the image, tap action and accessibility text that match its current
            // state. A favorited episode's tap unfavorites it, and the reverse holds too.
            if (favoriteIds.contains(id)) {
                holder.favorite.setImageResource(R.drawable.animate_unfavorite)
                holder.favorite.setOnClickListener {
                    runOnBackground { episodeUxListener.episodeUnfavorited(id) }
                }
                holder.favorite.contentDescription = context.getString(R.string.calabash_favorite_checked)
            } else {
                holder.favorite.setImageResource(R.drawable.animate_favorite)
                holder.favorite.setOnClickListener {
                    runOnBackground { episodeUxListener.episodeFavorited(id) }
                }

                holder.favorite.contentDescription = context.getString(R.string.calabash_favorite_unchecked)
            }

            if (laterIds.contains(id)) {
                holder.later.setImageResource(R.drawable.animate_unlater)
                holder.later.setOnClickListener {
                    runOnBackground { episodeUxListener.episodeWathLaterUnselected(id) }
                }
                holder.later.contentDescription = context.getString(R.string.calabash_later_checked)
            } else {
                holder.later.setImageResource(R.drawable.animate_later)
                holder.later.setOnClickListener {
                    runOnBackground { episodeUxListener.episodeWatchLaterSelected(id) }
                }

                holder.later.contentDescription = context.getString(R.string.calabash_later_unchecked)
            }

            // Progress comes from the stored History for this id, not from the model's own
            // progress value.
            updateHistory(holder, getHistoryById(id))

        } else if (vm is MetadataViewModel && holder is MetadataViewHolder) {
            holder.build(vm)

            // The metadata row stands for the playing episode, so its state is looked up by
            // currentPlayingID rather than by a model id. The click lambdas read currentPlayingID
            // when the tap happens, not when the row is bound.
            if (favoriteIds.contains(currentPlayingID)) {
                with(holder.itemView) {
                    findViewById<ImageView>(R.id.metadataFavorite).setImageResource(R.drawable.animate_unfavorite)
                    findViewById<ImageView>(R.id.metadataFavorite).setOnClickListener {
                        runOnBackground {
                            episodeUxListener.episodeUnfavorited(currentPlayingID)
                        }
                    }
                    findViewById<ImageView>(R.id.metadataFavorite).contentDescription = this@EpisodeConsumptionAdapter.context.getString(R.string.calabash_favorite_checked)
                }
            } else {
                with(holder.itemView) {
                    findViewById<ImageView>(R.id.metadataFavorite).setImageResource(R.drawable.animate_favorite)
                    findViewById<ImageView>(R.id.metadataFavorite).setOnClickListener {
                        runOnBackground {
                            episodeUxListener.episodeFavorited(currentPlayingID)
                        }
                    }
                    findViewById<ImageView>(R.id.metadataFavorite).contentDescription = this@EpisodeConsumptionAdapter.context.getString(R.string.calabash_favorite_unchecked)
                }
            }

            if (laterIds.contains(currentPlayingID)) {
                with(holder.itemView) {
                    findViewById<ImageView>(R.id.metadataLater).setImageResource(R.drawable.animate_unlater)
                    findViewById<ImageView>(R.id.metadataLater).setOnClickListener {
                        runOnBackground {
                            episodeUxListener.episodeWathLaterUnselected(currentPlayingID)
                        }
                    }
                    findViewById<ImageView>(R.id.metadataLater).contentDescription = this@EpisodeConsumptionAdapter.context.getString(R.string.calabash_later_checked)
                }
            } else {
                with(holder.itemView) {
                    findViewById<ImageView>(R.id.metadataLater).setImageResource(R.drawable.animate_later)
                    findViewById<ImageView>(R.id.metadataLater).setOnClickListener {
                        runOnBackground {
                            episodeUxListener.episodeWatchLaterSelected(currentPlayingID)
                        }
                    }
                    findViewById<ImageView>(R.id.metadataLater).contentDescription = this@EpisodeConsumptionAdapter.context.getString(R.string.calabash_later_unchecked)


                }
            }

            // The title text and its indicator icon both open the program.
            with(holder.itemView) {
                findViewById<TextView>(R.id.metadataProgramTitle).setOnClickListener {
                    programClick.invoke()
                }
                findViewById<ImageView>(R.id.metadataProgramTitleIndicator).setOnClickListener {
                    programClick.invoke()
                }
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Partial bind. With no payloads the parent's full bind runs. Otherwise each payload repaints
     * only the part it names, and payloads that match neither row kind are ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Every payload queued for the same row is applied in order.
            for (payload in payloads) {
                // The model id is needed here because the thumbnail's repainted tap action is
                // bound to that episode.
                if (payload is EpisodeUxAdapterPayload &&
                        holder is ThumbViewHolder &&
                        items[position] is ConsumptionItemViewModel) {
                    val model = items[position] as ConsumptionItemViewModel

                    when (payload) {
                        EpisodeUxAdapterPayload.FAVORITE -> paintFavorite(holder, model.id)
                        EpisodeUxAdapterPayload.UNFAVORITE -> unpaintFavorite(holder, model.id)
                        EpisodeUxAdapterPayload.LATER -> paintLater(holder, model.id)
                        EpisodeUxAdapterPayload.UNLATER -> unpaintLater(holder, model.id)
                        EpisodeUxAdapterPayload.HISTORY -> updateHistory(holder, getHistoryById(model.id))
                        // UNHISTORY passes null, which hides the progress bar whatever histories
                        // still holds.
                        EpisodeUxAdapterPayload.UNHISTORY -> updateHistory(holder, null)
                    }
                } else if (payload is EpisodeUxAdapterPayload &&
                        holder is MetadataViewHolder &&
                        items[position] is MetadataViewModel) {
                    // The metadata row has no progress bar, so history payloads change nothing
                    // there.
                    when (payload) {
                        EpisodeUxAdapterPayload.FAVORITE -> paintFavorite(holder, currentPlayingID)
                        EpisodeUxAdapterPayload.UNFAVORITE -> unpaintFavorite(holder, currentPlayingID)
                        EpisodeUxAdapterPayload.LATER -> paintLater(holder, currentPlayingID)
                        EpisodeUxAdapterPayload.UNLATER -> unpaintLater(holder, currentPlayingID)
                        else -> {
                            // Skip
                        }
                    }
                } else if (payload is Boolean && holder is ThumbViewHolder) {
                    holder.setIsPlaying(payload)
                }
            }
        }
    }

    /**
     * Linear search that returns the first History with a matching id, or null if there is none.
     */
    private fun getHistoryById(id: Int): History? {
        histories.forEach {
            if (id == it.id) {
                return it
            }
        }
        return null
    }

    /**
     * The bar is shown only for nonzero progress. For example, a History at 40 shows the bar at
     * 40, while 0 or no History hides it.
     */
    private fun updateHistory(holder: ThumbViewHolder, history: History?) {
        if (history != null) {
            if (history.progressInPercent != 0) {
                holder.progressBar.visibility = View.VISIBLE
                holder.progressBar.progress = history.progressInPercent
            } else {
                holder.progressBar.visibility = View.GONE
            }
        } else {
            holder.progressBar.visibility = View.GONE
        }
    }

    /**
     * Used when an episode stops being marked "watch later". It sets the unmarked image and text,
     * starts the drawable's animation if it has one, and rewires the tap so the next tap selects
     * "watch later" for the same id.
     */
    private fun unpaintLater(holder: RecyclerView.ViewHolder, id: Int) {
        if (holder is ThumbViewHolder) {
            holder.later.setImageResource(R.drawable.animate_unlater)
            holder.later.contentDescription = context.getString(R.string.calabash_later_unchecked)
            AnimatorVectorSupport.getDrawable(holder.later)?.start()
            holder.later.setOnClickListener { runOnBackground { episodeUxListener.episodeWatchLaterSelected(id) } }
        } else if (holder is MetadataViewHolder) {
            with(holder.itemView) {
                findViewById<ImageView>(R.id.metadataLater).setImageResource(R.drawable.animate_unlater)
                findViewById<ImageView>(R.id.metadataLater).contentDescription = this@EpisodeConsumptionAdapter.context.getString(R.string.calabash_later_unchecked)
                AnimatorVectorSupport.getDrawable(findViewById<ImageView>(R.id.metadataLater))?.start()
                findViewById<ImageView>(R.id.metadataLater).setOnClickListener { runOnBackground { episodeUxListener.episodeWatchLaterSelected(id) } }
            }
        }
    }

    /**
     * The mirror of unpaintLater. It shows the marked state and makes the next tap unselect "watch
     * later" for this id.
     */
    private fun paintLater(holder: RecyclerView.ViewHolder, id: Int) {
        if (holder is ThumbViewHolder) {
            holder.later.setImageResource(R.drawable.animate_later)
            holder.later.contentDescription = context.getString(R.string.calabash_later_checked)
            AnimatorVectorSupport.getDrawable(holder.later)?.start()
            holder.later.setOnClickListener { runOnBackground { episodeUxListener.episodeWathLaterUnselected(id) } }
        } else if (holder is MetadataViewHolder) {
            with(holder.itemView) {
                findViewById<ImageView>(R.id.metadataLater).setImageResource(R.drawable.animate_later)
                findViewById<ImageView>(R.id.metadataLater).contentDescription = this@EpisodeConsumptionAdapter.context.getString(R.string.calabash_later_checked)
                AnimatorVectorSupport.getDrawable(findViewById<ImageView>(R.id.metadataLater))?.start()
                findViewById<ImageView>(R.id.metadataLater).setOnClickListener { runOnBackground { episodeUxListener.episodeWathLaterUnselected(id) } }
            }
        }
    }

    /**
     * Turns the icon to the unfavorited state and makes the next tap favorite this id. The
     * ThumbViewHolder and MetadataViewHolder branches differ only in how they reach the icon.
     */
    private fun unpaintFavorite(holder: RecyclerView.ViewHolder, id: Int) {
        if (holder is ThumbViewHolder) {
            holder.favorite.setImageResource(R.drawable.animate_unfavorite)
            holder.favorite.contentDescription = context.getString(R.string.calabash_favorite_unchecked)
            AnimatorVectorSupport.getDrawable(holder.favorite)?.start()
            holder.favorite.setOnClickListener { runOnBackground { episodeUxListener.episodeFavorited(id) } }
        } else if (holder is MetadataViewHolder) {
            with(holder.itemView) {
                findViewById<ImageView>(R.id.metadataFavorite).setImageResource(R.drawable.animate_unfavorite)
                findViewById<ImageView>(R.id.metadataFavorite).contentDescription = this@EpisodeConsumptionAdapter.context.getString(R.string.calabash_favorite_unchecked)
                AnimatorVectorSupport.getDrawable(findViewById<ImageView>(R.id.metadataFavorite))?.start()
                findViewById<ImageView>(R.id.metadataFavorite).setOnClickListener { runOnBackground { episodeUxListener.episodeFavorited(id) } }
            }
        }
    }

    /**
     * Turns the icon to the favorited state and makes the next tap unfavorite this id.
     */
    private fun paintFavorite(holder: RecyclerView.ViewHolder, id: Int) {
        if (holder is ThumbViewHolder) {
            holder.favorite.setImageResource(R.drawable.animate_favorite)
            holder.favorite.contentDescription = context.getString(R.string.calabash_favorite_checked)
            AnimatorVectorSupport.getDrawable(holder.favorite)?.start()
            holder.favorite.setOnClickListener { runOnBackground { episodeUxListener.episodeUnfavorited(id) } }
        } else if (holder is MetadataViewHolder) {
            with(holder.itemView) {
                findViewById<ImageView>(R.id.metadataFavorite).setImageResource(R.drawable.animate_favorite)
                findViewById<ImageView>(R.id.metadataFavorite).contentDescription = this@EpisodeConsumptionAdapter.context.getString(R.string.calabash_favorite_checked)
                AnimatorVectorSupport.getDrawable(findViewById<ImageView>(R.id.metadataFavorite))?.start()
                findViewById<ImageView>(R.id.metadataFavorite).setOnClickListener { runOnBackground { episodeUxListener.episodeUnfavorited(id) } }
            }
        }
    }

    /**
     * Records the id first so that a full bind happening at the same time already sees it. Then
     * the thumbnail row is notified if one holds this id.
     */
    fun addLater(id: Int) {
        laterIds.add(id)
        getPositionById(id).let {
            if (it >= 0) {
                notifyItemChanged(it, EpisodeUxAdapterPayload.LATER)
            }
        }
        // When the id is the playing episode, position 0 is notified as well, since that is where
        // the metadata row is expected. The payload branch for metadata only acts if position 0
        // really holds a MetadataViewModel.
        if(id == currentPlayingID) {
            notifyItemChanged(0, EpisodeUxAdapterPayload.LATER)
        }
    }

    /**
     * ArrayList.remove takes out only the first matching id. Notifications follow the same pattern
     * as addLater.
     */
    fun removeLater(id: Int) {
        laterIds.remove(id)
        getPositionById(id).let {
            if (it >= 0) {
                notifyItemChanged(it, EpisodeUxAdapterPayload.UNLATER)
            }
        }
        if(id == currentPlayingID) {
            notifyItemChanged(0, EpisodeUxAdapterPayload.UNLATER)
        }
    }

    /**
     * Same pattern as addLater, applied to favoriteIds with the FAVORITE payload.
     */
    fun addFavorite(id: Int) {
        favoriteIds.add(id)
        getPositionById(id).let {
            if (it >= 0) {
                notifyItemChanged(it, EpisodeUxAdapterPayload.FAVORITE)
            }
        }
        if(id == currentPlayingID) {
            notifyItemChanged(0, EpisodeUxAdapterPayload.FAVORITE)
        }
    }

    /**
     * Same pattern as removeLater, applied to favoriteIds with the UNFAVORITE payload.
     */
    fun removeFavorite(id: Int) {
        favoriteIds.remove(id)
        getPositionById(id).let {
            if (it >= 0) {
                notifyItemChanged(it, EpisodeUxAdapterPayload.UNFAVORITE)
            }
        }
        if(id == currentPlayingID) {
            notifyItemChanged(0, EpisodeUxAdapterPayload.UNFAVORITE)
        }
    }

    /**
     * A History is stored only when an episode row with this id is currently in the list. For an
     * id not shown, the call changes nothing.
     */
    fun addHistory(history: History) {
        getPositionById(history.id).let {
            if (it >= 0) {
                getHistoryById(history.id)?.let {
                    histories.remove(it)
                }

                histories.add(history)
                notifyItemChanged(it, EpisodeUxAdapterPayload.HISTORY)
            }
        }
    }

    /**
     * Unlike addHistory, the entry is removed even if no row shows this id. A row is notified only
     * when one does.
     */
    fun removeHistory(id: Int) {
        histories.removeAll { history -> id == history.id }

        getPositionById(id).let {
            if (it >= 0) {
                notifyItemChanged(it, EpisodeUxAdapterPayload.UNHISTORY)
            }
        }
    }

    /**
     * Handles three cases. If a HeaderViewModel exists, it is replaced in place. Otherwise, if a
     * season header already exists, only the selected season is forwarded. Otherwise the model is
     * inserted as a new row.
     */
    fun setSeasonHeader(model: SeasonHeaderViewModel) {
        val headerIndex = items.indexOfFirst { it is HeaderViewModel }
        val seasonIndex = items.indexOfFirst { it is SeasonHeaderViewModel }
        // The HeaderViewModel check comes first, so when both kinds exist the header is the one
        // replaced.
        if (headerIndex != -1) {
            items.removeAt(headerIndex)
            items.add(headerIndex, model)
            notifyItemChanged(headerIndex)
        } else if (seasonIndex != -1) {
            model.selectedSeasonId?.let {
                seasonChangeListener?.onSeasonChanged(it.toInt())
            }
        } else {
            // The new row goes right after the first item, for example at 1 when items is
            // [metadata, episode…]. In an empty list it goes at 0.
            val insertIndex = if (items.size > 0) 1 else 0
            items.add(insertIndex, model)
            notifyItemInserted(insertIndex)
        }
    }

    /**
     * Returns the index of the first episode row with this id, or -1 if none matches. With
     * duplicate ids, only the first row is found and notified.
     */
    private fun getPositionById(id: Int) =
            items.withIndex()
                    .find {
                        it.value is ConsumptionItemViewModel && (it.value as ConsumptionItemViewModel).id == id
                    }?.index ?: -1
}
