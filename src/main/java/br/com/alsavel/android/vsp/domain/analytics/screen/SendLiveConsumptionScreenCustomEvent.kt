/*
 * Reports a "Tela" event for the live-viewing screen to Facebook and Appsflyer. The event carries
 * the channel, the program, the screen type, the video title and the live video type. Call with()
 * before execute(), because channelName and videoTitle are lateinit and throw when read unset. The
 * same parameter list goes to both repositories, and only Appsflyer's event name is slugged.
 */
package br.com.alsavel.android.vsp.domain.analytics.screen

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.AppsflyerRepository
import br.com.alsavel.android.vsp.domain.analytics.CustomParameter
import br.com.alsavel.android.vsp.domain.analytics.FacebookRepository
import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.analytics.VideoType

class SendLiveConsumptionScreenCustomEvent(
    private val facebookRepository: FacebookRepository,
    private val appsflyerRepository: AppsflyerRepository
) : UseCase<Unit>() {

    private val screenName = "Consumo Live"
    private lateinit var channelName: String
    private lateinit var videoTitle: String

    override fun execute() {
        val customParameters = makeCustomParameters()
        facebookRepository.sendEvent(EVENT_NAME, customParameters)
        appsflyerRepository.sendEvent(Slug.slugfy(EVENT_NAME), customParameters)
    }

    /**
     * The keys and order match the VOD version of this event. Here the program is always sent as
     * an empty string and the video type is fixed to VideoType.LIVE.
     */
    private fun makeCustomParameters() =
        listOf(
            CustomParameter(CHANNEL, channelName),
            CustomParameter(PROGRAM, ""),
            CustomParameter(SCREEN_NAME, screenName),
            CustomParameter(VIDEO_TITLE, videoTitle),
            CustomParameter(VIDEO_TYPE, VideoType.LIVE.toString())
        )

    /**
     * Sets both lateinit fields together, so after one call every value the parameters read is
     * present. Returns this for chaining.
     */
    fun with(channelName: String, videoTitle: String): SendLiveConsumptionScreenCustomEvent {
        this.channelName = channelName
        this.videoTitle = videoTitle
        return this
    }

    companion object {
        private const val EVENT_NAME = "Tela"
        private const val CHANNEL = "Canal"
        private const val PROGRAM = "Programa"
        private const val SCREEN_NAME = "Tipo Tela"
        private const val VIDEO_TITLE = "Titulo do video"
        private const val VIDEO_TYPE = "Tipo do video"
    }
}
