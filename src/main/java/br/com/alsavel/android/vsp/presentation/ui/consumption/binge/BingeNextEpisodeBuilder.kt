/*
 * Exposes a companion factory that returns a new default-constructed BingeNextEpisode, so callers
 * need no builder instance.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.binge

import br.com.alsavel.android.vsp.domain.player.binge.BingeNextEpisode

class BingeNextEpisodeBuilder {

    companion object {

        fun create(): BingeNextEpisode {
            return BingeNextEpisode()
        }
    }
}
