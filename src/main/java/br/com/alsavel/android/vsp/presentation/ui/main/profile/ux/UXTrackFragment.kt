/*
 * Builds one of the user's lists from the UXTrackType stored in its arguments. onViewCreated picks
 * the presenter factory and card style for that type. It then sets up a grid with
 * MediaViewModelAdapter and a scroll listener, and starts the presenter in the background. The
 * presenter reads the names and empty-state texts from the properties here and drives the screen
 * through the UXTrackView methods, which post to the UI thread. It also keeps hasNextPage in step
 * with each page it delivers.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.ux

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.profile.ux.FavoriteTrackPresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.profile.ux.HistoryTrackPresenterFactory
import br.com.alsavel.android.vsp.presentation.factory.presentation.main.profile.ux.LaterTrackPresenterFactory
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.runOnUI
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelAdapter
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelKind

/**
 * One of the user's lists (favourites, watch later, history; continue watching shows the
 * history), paged at its end, each item removable after a confirmation.
 */
class UXTrackFragment : Fragment(), UXTrackView {

    companion object {
        /**
         * newInstance writes this key and onViewCreated reads it, so a fragment not made by
         * newInstance fails in requireArguments.
         */
        private const val TYPE_ARG = "TYPE_ARG"

        fun newInstance(type: UXTrackType) = UXTrackFragment().apply {
            arguments = Bundle().apply { putSerializable(TYPE_ARG, type) }
        }
    }

    internal lateinit var presenter: UXTrackPresenter
    /**
     * Takes the flag of the latest page passed to update, and stays false until the first page
     * arrives.
     */
    internal var hasNextPage = false
    private lateinit var adapter: MediaViewModelAdapter

    /**
     * Each getter calls getString on every read, so the fragment must be attached when the
     * presenter reads it.
     */
    override val laterTrackName get() = getString(R.string.ux_later_track_name)
    override val favoriteTrackName get() = getString(R.string.ux_favorite_track_name)
    override val historyTrackName get() = getString(R.string.ux_history_track_name)
    override val laterEmptyState get() = getString(R.string.ux_later_empty_state)
    override val favoriteEmptyState get() = getString(R.string.ux_favorite_empty_state)
    override val historyEmptyState get() = getString(R.string.ux_history_empty_state)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_ux_track, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // The when over the enum covers every type: HISTORY and CONTINUE share the history
        // presenter with vertical thumbnails, while FAVORITE and LATER use cards.
        presenter = when (requireArguments().getSerializable(TYPE_ARG) as UXTrackType) {
            UXTrackType.FAVORITE -> FavoriteTrackPresenterFactory.create(context, this, MediaViewModelKind.CARD)
            UXTrackType.LATER -> LaterTrackPresenterFactory.create(context, this, MediaViewModelKind.CARD)
            UXTrackType.HISTORY, UXTrackType.CONTINUE -> HistoryTrackPresenterFactory.create(context, this, MediaViewModelKind.THUMB_VERTICAL)
        }
        adapter = MediaViewModelAdapter(context, UXTrackMediaListener(this))
        view.findViewById<RecyclerView>(R.id.recyclerview).apply {
            // The column count comes from an integer resource, so it can differ by device
            // configuration.
            layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.anim_card_cell_count))
            adapter = this@UXTrackFragment.adapter
            addOnScrollListener(UXTrackScrollListener(this@UXTrackFragment))
        }
        runOnBackground { presenter.onViewCreated() }
    }

    override fun showLoading() = runOnUI { requireView().findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE }

    override fun showError(tryAgain: () -> Unit) = runOnUI(UXTrackErrorAction(this, tryAgain))

    override fun clear() = runOnUI { adapter.clear() }

    /**
     * The progress bar is hidden first, so the message does not appear while loading is still
     * shown.
     */
    override fun showEmptyState(message: String) = runOnUI {
        requireView().findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.emptyState).apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    override fun hideEmptyState() = runOnUI { requireView().findViewById<TextView>(R.id.emptyState).visibility = View.GONE }

    /**
     * adapter.add appends each page after the current items, and only clear() empties them. After
     * the last page, for example, hasNextPage becomes false.
     */
    override fun update(medias: List<MediaViewModel>, hasNext: Boolean) = runOnUI {
        hasNextPage = hasNext
        requireView().findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
        adapter.add(medias)
    }

    /**
     * Index-based edits keep the presenter's positions and the adapter's positions the same.
     */
    override fun remove(index: Int) = runOnUI { adapter.remove(index) }

    override fun add(insertedPosition: Int, viewModel: MediaViewModel) = runOnUI { adapter.add(insertedPosition, viewModel) }

    /**
     * UXTrackDeleteAction builds the confirmation from the item name and list name, and it is
     * handed function along with them.
     */
    override fun showDeleteMessage(function: () -> Unit, name: String, trackName: String) =
            runOnUI(UXTrackDeleteAction(this, name, trackName, function))
}
