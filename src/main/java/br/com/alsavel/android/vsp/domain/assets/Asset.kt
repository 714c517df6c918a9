/*
 * Holds one asset's display data; every field defaults to zero, empty text or null.
 */
package br.com.alsavel.android.vsp.domain.assets

import br.com.alsavel.android.vsp.domain.media.MediaKind

data class Asset (
    val id: Int = 0,
    val title: String = "",
    val imageURL: String = "",
    val kind: MediaKind? = null,
    val contentRating: String = "",
    val description: String = "",
    val channelId: Int = 0
)
