/*
 * Screen contract for an asset track: its name and index, its header, pages of cards with a
 * has-more flag, loading indicators and a retry state.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.asset

import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModel

interface AssetsView {

    val assetTrackIndex: Int

    val assetTrackName: String

    fun setAssetsHeader(name: String)

    fun showAssets(assets: List<MediaViewModel>, hasNext: Boolean)

    fun showAssetLoadingProgressbar()

    fun showAssetLoadingShimmer()

    fun showAssetTryAgain()

}
