/*
 * Holds one track as exchanged with the cast receiver, with the Gson field names id, language and
 * selected.
 */
package br.com.alsavel.android.vsp.data.manager.cast.tracks

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TrackModel(
    @SerializedName("id")
    var id: Int,
    @SerializedName("language")
    var language: String,
    @SerializedName("selected")
    var isSelected: Boolean
) : Serializable {

    /**
     * Renders as TrackModel{id=2, language='por', isSelected=true}.
     */
    override fun toString(): String {
        return "TrackModel{" +
                "id=" + id +
                ", language='" + language + '\''.toString() +
                ", isSelected=" + isSelected +
                '}'.toString()
    }
}
