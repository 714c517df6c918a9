/*
 * Parses a receiver message: action names the track kind and payload holds the tracks.
 */
package br.com.alsavel.android.vsp.data.manager.cast.tracks

import com.google.gson.annotations.SerializedName

internal class TrackResponseModel(
    @SerializedName("action")
    var action: String,
    @SerializedName("payload")
    var track: List<TrackModel>
) {

    /**
     * The comparison is exact and case-sensitive, so any other action makes both checks false.
     */
    fun isSubtitle() = "SUBTITLE_AVAILABLE" == action

    fun isAudio() = "AUDIO_AVAILABLE" == action

    override fun toString(): String {
        return "TrackResponseModel{" +
                "action='" + action + '\''.toString() +
                ", tracks=" + track +
                '}'.toString()
    }
}
