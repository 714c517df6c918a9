/*
 * Holds the data entries plus the inherited count, next, previous and cached fields.
 */
package br.com.alsavel.android.vsp.data.api.ux

import com.google.gson.annotations.SerializedName

data class UXResponseModel(
    @SerializedName("data")
    val data: MutableList<UXModel>? = null
) : DefaultResponseModel()
