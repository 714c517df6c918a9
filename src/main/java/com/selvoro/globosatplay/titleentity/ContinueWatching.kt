/*
 * Serializable progress snapshot of a partly watched item, copied into ContinueWatchingViewModel.
 */
package com.selvoro.globosatplay.titleentity

import java.io.Serializable

class ContinueWatching(
    val id: String,
    val headline: String,
    val watchedProgress: Int,
    val formattedRemainingTime: String
) : Serializable
