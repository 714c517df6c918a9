/*
 * Picks the episode list order for a program: ascending if it is linear, otherwise descending.
 */
package br.com.alsavel.android.vsp.domain.episode

import br.com.alsavel.android.vsp.domain.program.Program

object EpisodeListOrder {

    fun get(program: Program): Order {
        return if (program.isLinear) Order.ASCENDING else Order.DESCENDING
    }
}
