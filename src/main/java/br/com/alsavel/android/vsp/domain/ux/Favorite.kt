/*
 * Favorite entry whose equality and hash use only id, so different watchedDate values still
 * compare equal.
 */
package br.com.alsavel.android.vsp.domain.ux

data class Favorite(val id: Int, val watchedDate: String) {
    override fun equals(other: Any?): Boolean {
        return other is Favorite && other.id == id
    }

    override fun hashCode(): Int {
        return id
    }
}
