/*
 * Season nested inside an episode result; a missing JSON key leaves its field null.
 */
package br.com.alsavel.android.vsp.data.api.search.episode

import com.google.gson.annotations.SerializedName

data class SeasonModel(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("number")
        val number: Int? = null
)
