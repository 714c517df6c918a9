/*
 * One editorial item: an image URL with optional channel, media and program.
 */
package br.com.alsavel.android.vsp.domain.editorial

data class Editorial(
    val channelId: Int?,
    val imageURL: String,
    val media: Media?,
    val program: Program?
)
