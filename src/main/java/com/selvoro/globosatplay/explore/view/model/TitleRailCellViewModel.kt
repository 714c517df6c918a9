/*
 * Holds a rail cell's title id, headline, thumbnail and type; being Serializable lets the
 * inherited writeToParcel parcel it whole.
 */
package com.selvoro.globosatplay.explore.view.model

import com.selvoro.globosatplay.playground.model.TypeViewModel

import java.io.Serializable

data class TitleRailCellViewModel(val titleId: String,
                                  val headline: String,
                                  val thumb: String,
                                  val type: TypeViewModel): RailCellViewModel(), Serializable {

}
