/*
 * Display state for one video; progress defaults to zero, remaining time empty.
 */
package com.selvoro.globosatplay.video.view

data class VideoViewModel(val id: String, val progress: Int? = 0, val formattedRemainingTime: String? = "", val thumb: String? = null)
