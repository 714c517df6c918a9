/*
 * Configures the channel's asset list from how many tracks the channel has. It first notifies the
 * assets and advertisement presenters, then sets up paging and a grid layout manager. With tracks,
 * one page is requested at once and the list is a single horizontal row. Without tracks, more
 * pages load on scroll and the list is a vertical grid.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.android.widget.RecyclerPagination
import br.com.alsavel.android.vsp.presentation.isTablet
import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class NotifyCountTask(
    private val activity: ChannelActivity,
    private val tracksCount: Int
) : () -> Unit {
    override fun invoke() {
        runOnBackground {
            activity.assetsPresenter.onViewCreated()
            activity.advertisementPresenter.notifyEditorialsPresenceInTracks(tracksCount)
        }
        // With tracks, one page is requested right away. Otherwise the list is bound to the nested
        // scroll view, so each page the pagination widget reports triggers onPaginate.
        if (tracksCount > 0) {
            runOnBackground { activity.assetsPresenter.onPaginate() }
        } else {
            val recyclerPagination = activity.findViewById<RecyclerPagination>(R.id.assetRecyclerView)
            recyclerPagination.build(activity.findViewById(R.id.nestedScrollView), object : RecyclerPagination.Pagination {
                override fun onPaginate(recyclerPagination: RecyclerPagination, page: Int) {
                    runOnBackground { activity.assetsPresenter.onPaginate() }
                }
            })
        }

        // A single horizontal row when there are tracks, otherwise a vertical grid
        val span = if (tracksCount > 0) 1 else if (activity.isTablet()) 6 else 3
        val orientation = if (tracksCount > 0) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL

        val recyclerPagination = activity.findViewById<RecyclerPagination>(R.id.assetRecyclerView)
        // ShowAssetsTask casts this layout manager to GridLayoutManager and reads its orientation,
        // so that cast only holds once this line has run.
        recyclerPagination.layoutManager = GridLayoutManager(activity, span, orientation, false)
    }
}
