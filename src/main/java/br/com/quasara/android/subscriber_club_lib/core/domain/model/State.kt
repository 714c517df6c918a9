/*
 * Immutable state record; toString returns only its name.
 */
package br.com.quasara.android.subscriber_club_lib.core.domain.model

data class State(
        val id: Int,
        val name: String,
        val uf: String
) {
    override fun toString(): String {
        return name
    }

    companion object {
        /**
         * Id -1 and an empty uf mark this placeholder state.
         */
        fun createEmptyState(): State{
            return State(-1, "Estado", "")
        }
    }
}
