/*
 * History entry with progress in percent and in seconds; equals and hashCode use id alone,
 * ignoring progress and date.
 */
package br.com.alsavel.android.vsp.domain.ux

data class History(val id: Int, val progressInPercent: Int,
                   val progressInSeconds: Int, val watchedDate: String) {
    override fun equals(other: Any?): Boolean {
        return other is History && other.id == id
    }

    override fun hashCode(): Int {
        return id
    }
}
