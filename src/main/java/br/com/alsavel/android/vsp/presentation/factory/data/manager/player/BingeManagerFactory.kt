/*
 * Returns a new BingeManager on each call, taking no arguments.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.player

import br.com.alsavel.android.vsp.data.manager.player.BingeManager

object BingeManagerFactory {
    fun create(): BingeManager {
        return BingeManager()
    }
}
