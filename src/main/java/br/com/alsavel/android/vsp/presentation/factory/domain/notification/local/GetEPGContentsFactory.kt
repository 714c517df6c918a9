/*
 * Builds a GetEPGContents use case around the manager returned by EPGManagerFactory.create; each
 * call constructs a new use case object.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.notification.local

import br.com.alsavel.android.vsp.domain.epg.GetEPGContents
import br.com.alsavel.android.vsp.presentation.factory.data.manager.epg.EPGManagerFactory

class GetEPGContentsFactory {
    companion object {
        fun create(): GetEPGContents {
            return GetEPGContents(EPGManagerFactory.create())
        }
    }
}
