/*
 * Returns a new RootManager on each call, taking no arguments.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.root

import br.com.alsavel.android.vsp.data.manager.root.RootManager

object RootManagerFactory {

    fun create(): RootManager {
        return RootManager()
    }
}
