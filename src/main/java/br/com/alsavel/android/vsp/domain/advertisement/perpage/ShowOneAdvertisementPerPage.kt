/*
 * Builds the ads for one page of a list: at most one ad, placed at index 3. Callers first call
 * with() to set the page size, the channel slug and the click position, then call execute(). On
 * the first execute() the ad unit path is built from the slug and the click position and then
 * kept. Later with() calls on the same instance therefore change the page size and the click
 * position, but not the ad unit.
 */
package br.com.alsavel.android.vsp.domain.advertisement.perpage

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.advertisement.Advertisement

class ShowOneAdvertisementPerPage : UseCase<List<Advertisement>>() {

    private var pageSize: Int = 0
    private var clickPosition = ""
    private var adUnit: String = ""
    private var channelSlug: String? = null

    override fun execute(): List<Advertisement> {
        // The path is built only while adUnit is still empty, so it is computed once per instance.
        if (adUnit.isEmpty())
            initializeADUnit()

        val ads = mutableListOf<Advertisement>()
        // The ad is added only when the page has more items than the offset: pageSize 3 gives an
        // empty list, and 4 gives one ad at position 3.
        if (pageSize > OFFSET)
            ads.add(Advertisement(
                    adUnit = adUnit,
                    position = OFFSET,
                    clickPosition = clickPosition
            ))

        return ads
    }

    companion object {
        private const val OFFSET = 3
    }

    /**
     * Returns this, so a call can be chained straight into execute().
     */
    fun with(pageSize: Int, channelSlug: String?, clickPosition: String): ShowOneAdvertisementPerPage {
        this.pageSize = pageSize
        this.clickPosition = clickPosition
        this.channelSlug = channelSlug
        return this
    }

    private fun initializeADUnit() {
        // A null slug falls back to "alsavel-play", e.g. "home" gives
        // "/175759447/alsavel.alsavel-play/home".
        adUnit =
                if (channelSlug != null) "${Advertisement.BASE_ADUNIT}.$channelSlug-play/$clickPosition"
                else "${Advertisement.BASE_ADUNIT}.alsavel-play/$clickPosition"
    }
}
