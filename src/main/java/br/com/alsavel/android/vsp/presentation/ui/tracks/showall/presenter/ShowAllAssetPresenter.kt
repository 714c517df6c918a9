/*
 * Loads pages of assets for one ID synchronously, keeps all of them, and shows each page as cards
 * through a weakly held view. Loading sets a flag that blocks further pagination until the page
 * succeeds or fails. Clicks look the asset up in the stored list and navigate by its media kind.
 */
package br.com.alsavel.android.vsp.presentation.ui.tracks.showall.presenter

import br.com.alsavel.android.vsp.domain.assets.Asset
import br.com.alsavel.android.vsp.domain.assets.ShowAssets
import br.com.alsavel.android.vsp.domain.media.MediaKind
import br.com.alsavel.android.vsp.presentation.Navigator
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelKind
import br.com.alsavel.android.vsp.presentation.ui.tracks.MediaViewModelMapper
import br.com.alsavel.android.vsp.presentation.ui.tracks.showall.ShowAllView

class ShowAllAssetPresenter(
		view: ShowAllView,
		private val id: Int,
		private val showAssets: ShowAssets,
		private val navigator: Navigator
) : ShowAllPresenter(view) {

	private var isLoading = false
	private var hasNextPage = false

	private val assets = mutableListOf<Asset>()

	override fun paginate() {
		// Also loads while nothing is stored yet, so a failed or empty first page can be retried.
		if (hasNextPage || assets.isEmpty()) showAssets()
	}

	override fun canPaginate() = !isLoading

	override fun onCreateView() {
		viewRef.get()?.run {
			updateToolbar(assetTrackName)
			showAssets()
		}
	}

	private fun showAssets() {
		isLoading = true
		viewRef.get()?.showLoading()
		val (assets, hasNextPage) = showAssets.with(id, page).execute()
		// An empty page counts as failure and shows the error state, even past the first page.
		if (assets.isNotEmpty()) {
			onGetAssetsSuccess(hasNextPage, assets)
		} else {
			onGetAssetFailure()
		}
	}

	private fun onGetAssetsSuccess(hasNextPage: Boolean, assets: List<Asset>) {
		this.isLoading = false
		this.hasNextPage = hasNextPage
		this.assets.addAll(assets)
		val mediaViewModels = assets.map { MediaViewModelMapper.from(it, MediaViewModelKind.CARD) }
		viewRef.get()?.update(mediaViewModels, hasNextPage)
	}

	private fun onGetAssetFailure() {
		isLoading = false
		viewRef.get()?.showError()
	}

	override fun onClickMedia(id: Int) {
		// Only assets already loaded can be found; an unknown ID does nothing.
		val position = assets.indexOfFirst { it.id == id }
		if (position == -1) return
		val asset = assets[position]
		asset.kind?.let { kind ->
			when (kind) {
				// Inside run, channelId is the asset's; id is the parameter, which equals asset.id
				// here.
				MediaKind.SHOW -> asset.run { navigator.navigateShow(id, channelId) }
				MediaKind.MOVIE -> asset.run { navigator.navigateMovie(id, channelId) }
				MediaKind.PROGRAM -> navigator.navigateProgram(programID = asset.id)
				else -> {
				}
			}
		}
	}

	override fun onClickFavorite(position: Int) {
	}

	override fun onClickUnfavorite(id: Int) {
	}

	override fun onClickLater(position: Int) {
	}

	override fun onClickUnlater(id: Int) {
	}

	override fun viewDestroyed() {
	}

    override fun onClickRemoveMedia(position: Int) {
    }
}
