/*
 * Reports a "Tela" event for the VOD viewing screen to Facebook and Appsflyer. The event carries
 * the channel, program, screen type, video title and the VOD video type. Call with() before
 * execute(), because the three name fields are lateinit and throw when read unset. Unlike the live
 * version, the program name comes from the caller instead of being left empty.
 */
package br.com.alsavel.android.vsp.domain.analytics.screen

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.AppsflyerRepository
import br.com.alsavel.android.vsp.domain.analytics.CustomParameter
import br.com.alsavel.android.vsp.domain.analytics.FacebookRepository
import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.analytics.VideoType

class SendVodConsumptionScreenCustomEvent(
    private val facebookRepository: FacebookRepository,
    private val appsflyerRepository: AppsflyerRepository
) : UseCase<Unit>() {

    private val screenName = "Consumo VOD"
    private lateinit var channelName: String
    private lateinit var programName: String
    private lateinit var videoTitle: String

    override fun execute() {
        val customParameters = makeCustomParameters()
        facebookRepository.sendEvent(EVENT_NAME, customParameters)
        // Both calls share one parameter list. Only the event name differs: it is slugged for
        // Appsflyer and left as "Tela" for Facebook.
        appsflyerRepository.sendEvent(Slug.slugfy(EVENT_NAME), customParameters)
    }

    /**
     * The values are sent exactly as given, without slugging, in the order channel, program,
     * screen type, title, type. The video type is always VideoType.VOD.
     */
    private fun makeCustomParameters() =
        listOf(
            CustomParameter(CHANNEL, channelName),
            CustomParameter(PROGRAM, programName),
            CustomParameter(SCREEN_NAME, screenName),
            CustomParameter(VIDEO_TITLE, videoTitle),
            CustomParameter(VIDEO_TYPE, VideoType.VOD.toString())
        )

    /**
     * Sets all three lateinit fields in one call, so none can be left unset, and returns this for
     * chaining.
     */
    fun with(
        channelName: String,
        programName: String,
        videoTitle: String
    ): SendVodConsumptionScreenCustomEvent {
        this.channelName = channelName
        this.programName = programName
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
