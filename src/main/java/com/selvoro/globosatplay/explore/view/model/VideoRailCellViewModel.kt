package com.selvoro.globosatplay.explore.view.model

import com.selvoro.globosatplay.playground.model.AvailableForViewModel
import com.selvoro.globosatplay.playground.model.KindViewModel
import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel
import com.selvoro.globosatplay.playground.model.TypeViewModel

import java.io.Serializable

/**
 * Generated equals and hashCode cover all thirteen properties. Java serialization stores them, and
 * deserializing runs the non-Serializable parent's no-arg constructor. The inherited writeToParcel
 * parcels them through that serialization.
 */
data class VideoRailCellViewModel(val id: String,
                                  val headline: String,
                                  val thumb: String,
                                  val titleId: String,
                                  val titleHeadline: String,
                                  val duration: Int,
                                  val exhibitedAt: String,
                                  val formattedTime: String,
                                  val availableFor: AvailableForViewModel,
                                  val kind: KindViewModel,
                                  val titleType: TypeViewModel,
                                  val watchedProgress: Int,
                                  val componentType: PageComponentTypeViewModel) : RailCellViewModel(), Serializable {

}
