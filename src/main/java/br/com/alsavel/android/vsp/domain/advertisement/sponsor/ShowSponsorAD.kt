/*
 * Builds five sponsor ads for one program, all on the same ad unit. Their click positions run from
 * "selo1" to "selo5". with() must run before execute(), or the lateinit programAdUnit throws.
 */
package br.com.alsavel.android.vsp.domain.advertisement.sponsor

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.advertisement.Advertisement

class ShowSponsorAD : UseCase<List<Advertisement>>() {

    private lateinit var programAdUnit: String

    override fun execute(): List<Advertisement> {
        return (1..5).map {
            Advertisement(
                    adUnit = "${Advertisement.BASE_ADUNIT}$programAdUnit",
                    clickPosition = "selo$it")
        }
    }

    fun with(channelSlug: String, programSlug: String): ShowSponsorAD {
        // For example, channel "abc" and program "show" give ".abc-play/show", which is appended
        // to the base unit.
        this.programAdUnit = ".$channelSlug-play/$programSlug"
        return this
    }
}
