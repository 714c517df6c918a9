/*
 * Editorial track, Serializable. Its imageType decides the image resolution of its pages.
 */
package br.com.alsavel.android.vsp.domain.editorial

import java.io.Serializable

data class Track(
    val channelId: Int?,
    val id: String,
    val imageType: ImageType?,
    val name: String,
    val slug: String,
    val index: Int
) : Serializable
