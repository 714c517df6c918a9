/*
 * Infinite-scroll trigger for the track list. On each scroll event, if the progress bar is hidden
 * and the fragment reports another page, it asks the presenter to paginate once the final item is
 * visible.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.profile.ux

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.runOnBackground

class UXTrackScrollListener(private val fragment: UXTrackFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val progressbar = fragment.view!!.findViewById<ProgressBar>(R.id.progressbar)
        // A visible progress bar is taken to mean a load is already running, so scrolling during
        // it requests nothing.
        if (progressbar.visibility == View.GONE && fragment.hasNextPage) {
            val totalItemCount = recyclerView.layoutManager!!.itemCount
            // The cast throws if the list does not use a GridLayoutManager.
            val lastVisibleItem = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
            // Request the next page once the last item is visible
            if (lastVisibleItem == totalItemCount - 1 && totalItemCount >= 4) {
                runOnBackground {
                    fragment.presenter.onPaginate()
                }
            }
        }
    }

}
