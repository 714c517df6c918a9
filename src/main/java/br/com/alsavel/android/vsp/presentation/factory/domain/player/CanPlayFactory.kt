/*
 * Creates a new CanPlay on every call, with no dependencies.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.player

import br.com.alsavel.android.vsp.domain.player.canplay.CanPlay

class CanPlayFactory {
    companion object {

        fun create() = CanPlay()

    }
}
