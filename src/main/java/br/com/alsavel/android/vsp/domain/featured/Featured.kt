/*
 * Holds one featured entry; channelLogoURL is mutable so ShowFeatured can fill it in after
 * loading.
 */
package br.com.alsavel.android.vsp.domain.featured

data class Featured(
    val title: String,
    val description: String,
    val imageURL: String,
    val channelId: Int,
    var channelLogoURL: String = "",
    val id: Int,
    val kind: FeaturedKind? = null
)
