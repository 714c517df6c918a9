/*
 * Provides a companion-object factory whose create returns a new ShowSponsorAD on every call, with
 * nothing to wire in.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.program

import br.com.alsavel.android.vsp.domain.advertisement.sponsor.ShowSponsorAD

class ShowProgramSponsorAdvertisementFactory {

    companion object {

        fun create() : ShowSponsorAD {
            return ShowSponsorAD()
        }
    }
}
