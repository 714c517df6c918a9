/*
 * Marker for Parcelable episode models, which EpisodeViewModel implements.
 */
package com.selvoro.globosatplay.playground.model

import android.os.Parcelable

interface EpisodeAds : Parcelable
