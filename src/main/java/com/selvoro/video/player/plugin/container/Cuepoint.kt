package com.selvoro.video.player.plugin.container

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A marked moment of a video from its playlist, such as "opening_start" or "recap_end"; time is
 * in milliseconds.
 */
@Parcelize
data class Cuepoint(
    val type: String,
    val title: String?,
    val description: String?,
    val time: Int
) : Parcelable
