/*
 * Fetches a page of assets for a channel; with() must set the channel and page first, because
 * execute reads only those fields.
 */
package br.com.alsavel.android.vsp.domain.assets

import br.com.alsavel.android.vsp.domain.PaginationResult
import br.com.alsavel.android.vsp.domain.UseCase

class ShowAssets (private val repository: AssetRepository): UseCase<PaginationResult<out Asset>>() {
    private var channelID = 0
    private var page = 0

    fun with(channelID: Int, page: Int):ShowAssets {
        this.channelID = channelID
        this.page = page
        return this
    }

    override fun execute():PaginationResult<Asset>{
        return try {
            repository.getAsset(channelID, page)
        }catch (e: Exception) {
            PaginationResult(emptyList(), false)
        }
    }
}
