/*
 * Turns a click on a featured entry into a navigation call on a ClickFeaturedCallback, chosen by
 * the entry's kind. Programs navigate straight away by id. Media are fetched through GetMedias and
 * routed by media kind inside its callback. Transmissions are looked up among the simulcasts from
 * the repository. with() must set the callback and entry before execute(), and onClickFailure
 * receives the entry when a target cannot be resolved.
 */
package br.com.alsavel.android.vsp.domain.featured.click

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.featured.Featured
import br.com.alsavel.android.vsp.domain.featured.FeaturedKind
import br.com.alsavel.android.vsp.domain.media.Media
import br.com.alsavel.android.vsp.domain.media.MediaKind
import br.com.alsavel.android.vsp.domain.media.get.GetMedias
import br.com.alsavel.android.vsp.domain.media.get.GetMediasCallback
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast
import br.com.alsavel.android.vsp.domain.simulcast.show.SimulcastRepository

class ClickFeatured(
    private val getMedias: GetMedias,
    private val simulcastRepository: SimulcastRepository
): UseCase <Unit>(){

    private lateinit var callback: ClickFeaturedCallback
    private lateinit var featured: Featured

    /**
     * Stores both values for the next execute() and returns this so the calls can be chained;
     * calling execute() before this throws because the lateinit fields are unset.
     */
    fun with(callback: ClickFeaturedCallback, featured: Featured): ClickFeatured {
        this.callback = callback
        this.featured = featured

        return this
    }

    override fun execute() {
        // A null kind, or any kind not listed, falls to the empty branch and calls no callback
        // method.
        when (featured.kind) {
            FeaturedKind.MEDIA -> {
                getMediaAndNavigate(featured.id)
            }

            FeaturedKind.PROGRAM -> {
                callback.navigateProgram(featured.id)
            }

            FeaturedKind.TRANSMISSION -> {
                getSimulcastAndNavigate(featured.id)
            }

            else -> {}
        }
    }

    private fun getMediaAndNavigate(mediaID: Int) {

        getMedias.with(listOf(mediaID), 1, object : GetMediasCallback {
            override fun onGetMediaSuccess(medias: List<Media>?, hasNextPage: Boolean) {
                // A null list, no media with the requested id, or a kind other than these three
                // all reach onClickFailure below.
                medias?.let { list ->

                    val media = list.firstOrNull { it.id == mediaID }

                    media?.let {
                        when(media.kind) {

                            MediaKind.SHOW -> {
                                callback.navigateShow(mediaID, media.channelId)
                                // Each return leaves onGetMediaSuccess, so the failure call after
                                // the block is skipped.
                                return
                            }

                            MediaKind.MOVIE -> {
                                callback.navigateMovie(mediaID, media.channelId)
                                return
                            }

                            MediaKind.EPISODES -> {
                                // Episodes navigate by program and season instead of by channel.
                                callback.navigateEpisode(media.programId, media.season, mediaID)
                                return
                            }

                            else -> {}
                        }
                    }

                }

                callback.onClickFailure(featured)
            }

            override fun onGetMediaFailure() {
                callback.onClickFailure(featured)
            }
        })
            .execute()
    }

    private fun getSimulcastAndNavigate(simulcastID: Int) {

        // Falls back to the API when the local database cannot be read
        val simulcasts: List<Simulcast>? = try {
            simulcastRepository.getSimulcastFromDB()
        } catch (e: Exception){
            // An exception thrown by this API call is not caught in this method.
            simulcastRepository.getSimulcastFromAPI(null, null) }

        var selectedSimulcast: Simulcast? = null

        simulcasts?.let { list ->
            selectedSimulcast = list.firstOrNull { it.id == simulcastID }
        }

        // A match is navigated to, and the return skips the failure call; a null list or no id
        // match falls through to onClickFailure.
        selectedSimulcast?.let {
            callback.navigateLive(it)
            return
        }

        callback.onClickFailure(featured)
    }
}
