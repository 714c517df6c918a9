package com.selvoro.globosatplay.playground.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A title in a title rail: the screens keep their lists across state saves, so it is Parcelable.
 */
@Parcelize
data class TitleViewModel(
    val titleId: String? = null,
    val headline: String? = null,
    val thumb: String? = null,
    val type: TypeViewModel = TypeViewModel.NONE
) : Parcelable
