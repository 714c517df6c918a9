/*
 * Describes a media item with its service id, three device-specific thumbnail strings,
 * availability and a nullable headline; unlike Detail, it is not Serializable.
 */
package com.selvoro.globosatplay.broadcast

data class Media(
    val id: Int,
    val serviceId: Int,
    val thumbMobile: String,
    val thumbTabletPortrait: String,
    val thumbTabletLandscape: String,
    val availableFor: AvailableFor,
    val headline: String?
)
