/*
 * Loads one page of assets for a channel.
 */
package br.com.alsavel.android.vsp.domain.assets

import br.com.alsavel.android.vsp.domain.PaginationResult

interface AssetRepository {
    fun getAsset(channelID:Int, page: Int):PaginationResult<Asset>
}
