/*
 * Holds display data for one broadcast cell in a rail: times, identifiers, a live flag, channel
 * logo, thumbnail and title; availableForSubscriber and trimmedImage default to false when
 * omitted.
 */
package com.selvoro.globosatplay.explore.view.model.highlight

import android.os.Parcelable

import com.selvoro.globosatplay.explore.view.model.RailCellViewModel

import java.io.Serializable

class TransmissionRailCellViewModel(
    val availableForSubscriber: Boolean = false,
    val endTime: Long?,
    val broadcastId: String?,
    val idWithoutDVR: String?,
    val isLive: Boolean?,
    val channelLogo: String?,
    val startTime: Long?,
    val thumb: String?,
    val title: String?,
    val trimmedImage: Boolean = false,
    val mediaServiceId: Int?
) : RailCellViewModel(), Parcelable, Serializable
