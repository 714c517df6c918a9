/*
 * Wraps construction of an EPGContentAdapter, passing the given EPGContentListener as its only
 * constructor argument and returning the new adapter.
 */
package br.com.alsavel.android.vsp.presentation.factory.presentation.main.epg

import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentAdapter
import br.com.alsavel.android.vsp.presentation.ui.main.epg.contents.EPGContentListener

class EPGContentAdapterFactory {
    companion object {

        fun create(
            listener: EPGContentListener
        ): EPGContentAdapter {
            return EPGContentAdapter(listener)
        }
    }
}
