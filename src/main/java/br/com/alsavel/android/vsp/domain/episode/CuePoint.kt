/*
 * Value type for one episode cue point: id, type, time and title.
 */
package br.com.alsavel.android.vsp.domain.episode

data class CuePoint(
    val id: Int = 0,
    val type: String = "",
    val time: Int = 0,
    val title: String = ""
)
