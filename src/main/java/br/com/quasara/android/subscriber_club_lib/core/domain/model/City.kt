/*
 * Pairs a city id with the name that its toString returns.
 */
package br.com.quasara.android.subscriber_club_lib.core.domain.model

data class City (
        var id: Int,
        var name: String
) {
    override fun toString(): String {
        return name
    }

    companion object{
        /**
         * Id -1 marks this placeholder as not a real city.
         */
        fun createEmptyCity(): City{
            return City(-1, "Cidade")
        }
    }
}
