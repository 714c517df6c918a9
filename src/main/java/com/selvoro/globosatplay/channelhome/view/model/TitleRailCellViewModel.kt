/*
 * Rail cell data class holding a title's id, headline, thumb and TypeViewModel type.
 */
package com.selvoro.globosatplay.channelhome.view.model

import com.selvoro.globosatplay.playground.model.TypeViewModel

data class TitleRailCellViewModel(
    val titleId: String,
    val headline: String,
    val thumb: String,
    val type: TypeViewModel
) : RailCellViewModel()
