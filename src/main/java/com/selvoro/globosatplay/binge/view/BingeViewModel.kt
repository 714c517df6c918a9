/*
 * Holds the next video's id, title, thumb URL and countdown, which defaults to 25000 ms.
 */
package com.selvoro.globosatplay.binge.view

data class BingeViewModel(val videoID: String, val videoTitle : String, val thumbURL: String, val counterDurationInMilli: Int = 25 * 1000)
