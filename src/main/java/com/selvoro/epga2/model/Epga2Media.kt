/*
 * A parcelable pair of media id and thumbnail, both of which may be null.
 */
package com.selvoro.epga2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Epga2Media(
    val id: String? = null,
    val thumb: String? = null
) : Parcelable
