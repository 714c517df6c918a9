/*
 * Switches the asset area into its error state. It stops and hides the shimmer, hides the progress
 * bar and the list, then shows the try-again view. A click on that view asks the assets presenter
 * to retry.
 */
package br.com.alsavel.android.vsp.presentation.ui.channelhome

import android.view.View
import android.widget.ProgressBar
import br.com.alsavel.android.vsp.R
import br.com.alsavel.android.vsp.presentation.android.widget.RecyclerPagination
import br.com.alsavel.android.vsp.presentation.android.widget.ShimmerLoadingView
import br.com.alsavel.android.vsp.presentation.runOnBackground

internal class ShowAssetTryAgainTask(
    private val activity: ChannelActivity
) : () -> Unit {
    override fun invoke() {
        activity.findViewById<ShimmerLoadingView>(R.id.loadingShimmer).stopAnimation()
        activity.findViewById<ShimmerLoadingView>(R.id.loadingShimmer).visibility = View.GONE
        activity.findViewById<ProgressBar>(R.id.loadingProgressbar).visibility = View.GONE
        activity.findViewById<RecyclerPagination>(R.id.assetRecyclerView).visibility = View.GONE
        activity.findViewById<View>(R.id.tryAgainAsset).visibility = View.VISIBLE
        // Each run sets the listener again, replacing the previous one, so repeated errors do not
        // stack click handlers.
        activity.findViewById<View>(R.id.tryAgainAsset).setOnClickListener {
            runOnBackground { activity.assetsPresenter.onClickTryAgain() }
        }
    }
}
