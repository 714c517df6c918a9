/*
 * Describes one ad slot: its ad unit path, its list position and a click-position targeting key
 * and value. The position defaults to 0 and the key to "gsat_pos".
 */
package br.com.alsavel.android.vsp.domain.advertisement

data class Advertisement(
        val adUnit: String,
        val position: Int = 0,
        val clickPositionKey: String = "gsat_pos",
        val clickPosition: String
) {
    companion object {
        const val BASE_ADUNIT = "/175759447/alsavel"
    }
}
