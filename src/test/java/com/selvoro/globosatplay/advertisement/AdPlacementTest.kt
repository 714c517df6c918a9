package com.selvoro.globosatplay.advertisement

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Where the screens place their ads, as channel home (every third shelf) and a title's video list
 * (one ad at most) ask the ad manager for them, and the ad unit that each slot loads.
 */
class AdPlacementTest {

    @Test
    fun adsGoAfterEveryThirdItemShiftedPastTheEarlierAdsUpToTheLimit() {
        val manager = AdManager.Builder().setIsTablet(true).build()

        val channelHome = manager.getAds("canal-um", "home", 3, 7)
        assertEquals(listOf(3, 7), channelHome.map { it.position })
        assertEquals(Advertisement("/95377733/alsavel.canal-um-play/home", 3, "gsat_pos", "home", true), channelHome[0])

        val videos = manager.getAds(null, "a-serie", 3, 9, 1)
        assertEquals(listOf(Advertisement("/95377733/alsavel.alsavel-play/a-serie", 3, "gsat_pos", "a-serie", true)), videos)
        assertEquals(emptyList<Advertisement>(), manager.getAds("canal-um", "home", 3, 2))
    }
}
