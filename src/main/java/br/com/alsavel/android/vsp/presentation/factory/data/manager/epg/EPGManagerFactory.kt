/*
 * Builds a new EPGManager on every call; it needs no context.
 */
package br.com.alsavel.android.vsp.presentation.factory.data.manager.epg

import br.com.alsavel.android.vsp.data.manager.epg.EPGManager

object EPGManagerFactory {

    fun create() = EPGManager()
}
