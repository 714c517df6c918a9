/*
 * Converts an API asset model into the domain Asset, turning each missing text field into an empty
 * string and each missing id into zero.
 */
package br.com.alsavel.android.vsp.data.api.metadata.mapper

import br.com.alsavel.android.vsp.data.api.metadata.model.AssetModel
import br.com.alsavel.android.vsp.domain.assets.Asset

internal object AssetMapper {
    fun from(asset: AssetModel): Asset {
        // kind stays null when the model has none or when MediaKindMapper does not recognise the
        // text.
        return Asset(
            id = asset.id?.toInt() ?: 0,
            title = asset.title ?: "",
            imageURL = asset.cardURL ?: "",
            kind = asset.kind?.let { MediaKindMapper.from(it) },
            contentRating = asset.contentRating ?: "",
            description = asset.description ?: "",
            channelId = asset.channelID?.toInt() ?: 0
        )
    }
}
