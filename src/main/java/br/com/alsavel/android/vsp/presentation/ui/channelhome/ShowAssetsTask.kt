/*
 * Shows a loaded page of assets: it hides every loading and error view, makes the list visible and
 * appends the page to its adapter. The list's orientation, set earlier by NotifyCountTask, picks
 * the mode. A horizontal row uses the header "show all" button for more content. A vertical grid
 * hides that button, re-anchors the list under the spinner header, and tells the pagination widget
 * when another page exists.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.android.widget.RecyclerPagination
import br.com.alsavel.android.vsp.presentation.android.widget.ShimmerLoadingView
import br.com.alsavel.android.vsp.presentation.runOnBackground
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModel
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelAdapter

internal class ShowAssetsTask(
    private val activity: ChannelActivity,
    private val hasNext: Boolean,
    private val assets: List<MediaViewModel>
) : () -> Unit {
    override fun invoke() {
        activity.findViewById<ShimmerLoadingView>(R.id.loadingShimmer).stopAnimation()
        activity.findViewById<ShimmerLoadingView>(R.id.loadingShimmer).visibility = View.GONE
        activity.findViewById<ProgressBar>(R.id.loadingProgressbar).visibility = View.GONE
        activity.findViewById<View>(R.id.tryAgainAsset).visibility = View.GONE

        activity.findViewById<RecyclerPagination>(R.id.assetRecyclerView).visibility = View.VISIBLE
        // A horizontal orientation means the channel has tracks, so the list is a single row.
        if ((activity.findViewById<RecyclerPagination>(R.id.assetRecyclerView).layoutManager as GridLayoutManager).orientation == LinearLayoutManager.HORIZONTAL) {
            // The button appears only while more assets exist beyond this page.
            activity.findViewById<Button>(R.id.headerShowAllButton).visibility = if (hasNext) View.VISIBLE else View.GONE
            activity.findViewById<Button>(R.id.headerShowAllButton).setOnClickListener {
                runOnBackground { activity.assetsPresenter.onClickShowAll() }
            }
        } else {
            activity.findViewById<Button>(R.id.headerShowAllButton).visibility = View.GONE

            // The current constraints of assetRoot are cloned and the list is anchored below
            // spinnerHeader. It is stretched edge to edge, and then the constraints are applied
            // back to the same layout.
            val constraintSet = ConstraintSet()
            constraintSet.clone(activity.findViewById<ConstraintLayout>(R.id.assetRoot))
            constraintSet.connect(R.id.assetRecyclerView, ConstraintSet.TOP, R.id.spinnerHeader, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.assetRecyclerView, ConstraintSet.LEFT,
                R.id.assetRoot, ConstraintSet.LEFT)
            constraintSet.connect(R.id.assetRecyclerView, ConstraintSet.RIGHT,
                R.id.assetRoot, ConstraintSet.RIGHT)
            constraintSet.applyTo(activity.findViewById(R.id.assetRoot))

            // Only when another page exists is the widget told, so it can keep asking for pages as
            // the user scrolls.
            if (hasNext) activity.findViewById<RecyclerPagination>(R.id.assetRecyclerView).paginatedHasNext()
        }

        (activity.findViewById<RecyclerPagination>(R.id.assetRecyclerView).adapter as MediaViewModelAdapter).add(assets)
    }
}
