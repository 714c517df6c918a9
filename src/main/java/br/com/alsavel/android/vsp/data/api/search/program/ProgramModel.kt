/*
 * Holds a program's nullable id and title, which Gson fills from the JSON keys named by
 * @SerializedName.
 */
package br.com.alsavel.android.vsp.data.api.search.program

import com.google.gson.annotations.SerializedName

data class ProgramModel constructor(
    @SerializedName("id_globo_videos") val id: Int? = null,
    @SerializedName("title") val title: String? = null
)
