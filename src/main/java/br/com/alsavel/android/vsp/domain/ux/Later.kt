/*
 * Watch-later entry compared by id alone; hashCode 31 * id keeps equal ids hashing equal.
 */
package br.com.alsavel.android.vsp.domain.ux

data class Later(
    val id: Int,
    val watchedDate: String) {

    override fun equals(other: Any?): Boolean {
        return other is Later && other.id == id
    }

    override fun hashCode(): Int {
        return 31 * id
    }

}
