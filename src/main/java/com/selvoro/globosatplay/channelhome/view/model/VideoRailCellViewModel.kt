/*
 * Holds one video cell of a rail as an immutable data class, so its generated equals, hashCode and
 * copy cover all thirteen constructor properties.
 */
package com.selvoro.globosatplay.channelhome.view.model

import com.selvoro.globosatplay.playground.model.AvailableForViewModel
import com.selvoro.globosatplay.playground.model.KindViewModel
import com.selvoro.globosatplay.playground.model.PageComponentTypeViewModel
import com.selvoro.globosatplay.playground.model.TypeViewModel

/**
 * Every property is non-null, so whoever builds a cell must supply each value; no range is
 * enforced on duration or watchedProgress.
 */
data class VideoRailCellViewModel(
    val id: String,
    val headline: String,
    val thumb: String,
    val titleId: String,
    val titleHeadline: String,
    val formattedTime: String,
    val duration: Int,
    val exhibitedAt: String,
    val availableFor: AvailableForViewModel,
    val kind: KindViewModel,
    val type: TypeViewModel,
    val watchedProgress: Int,
    val componentType: PageComponentTypeViewModel
) : RailCellViewModel()
