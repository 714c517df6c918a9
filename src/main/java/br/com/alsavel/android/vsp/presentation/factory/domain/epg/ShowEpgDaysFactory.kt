/*
 * Creates a ShowEpgDays through a companion method that needs no Context or other dependencies.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.epg

import br.com.alsavel.android.vsp.domain.epg.date.ShowEpgDays

class ShowEpgDaysFactory {
    companion object {
        fun create() = ShowEpgDays()
    }
}
