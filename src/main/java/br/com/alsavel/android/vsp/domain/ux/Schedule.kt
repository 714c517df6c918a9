/*
 * Scheduled item with a title, a channel id and slug, and a Long time; equality and hash use id
 * only.
 */
package br.com.alsavel.android.vsp.domain.ux

data class Schedule(val id: Int, val title: String, val channelId: Int,
                    val channelSlug: String, val time: Long) {
    override fun equals(other: Any?): Boolean {
        return other is Schedule && other.id == id
    }

    override fun hashCode(): Int {
        return id
    }
}
