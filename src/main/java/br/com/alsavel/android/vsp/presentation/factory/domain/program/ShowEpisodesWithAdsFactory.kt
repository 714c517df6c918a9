/*
 * Assembles a ShowEpisodesWithAds use case from an activity by pairing an episode repository with
 * an advertisement use case.
 */
package br.com.alsavel.android.vsp.presentation.factory.domain.program

import android.app.Activity
import br.com.alsavel.android.vsp.domain.episode.show.ShowEpisodesWithAds
import br.com.alsavel.android.vsp.presentation.factory.data.manager.metadata.MetadataServiceManagerFactory
import br.com.alsavel.android.vsp.presentation.factory.domain.advertisement.ShowAdvertisementFactory

object ShowEpisodesWithAdsFactory {

    /**
     * The Activity is passed on as a Context.
     */
    fun create(activity: Activity): ShowEpisodesWithAds {
        // The metadata service manager that backs program lookups in GetProgramFactory serves here
        // as the episode repository.
        val episodeRepository = MetadataServiceManagerFactory.create(activity)
        // ShowAdvertisementFactory.create takes no arguments, so only the repository depends on
        // the activity.
        val showAdvertisement = ShowAdvertisementFactory.create()
        return ShowEpisodesWithAds(
            episodeRepository,
            showAdvertisement
        )
    }

}
