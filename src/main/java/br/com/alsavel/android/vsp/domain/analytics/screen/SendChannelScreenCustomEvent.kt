/*
 * Reports a "Tela" screen event for a channel's home screen to both the Facebook and Appsflyer
 * repositories. The event carries two parameters: the fixed screen type and the channel name. Call
 * with() before execute(), because channelName is lateinit and building the parameters while it is
 * unset throws. Both repositories receive the same parameter list.
 */
package br.com.alsavel.android.vsp.domain.analytics.screen

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.AppsflyerRepository
import br.com.alsavel.android.vsp.domain.analytics.CustomParameter
import br.com.alsavel.android.vsp.domain.analytics.FacebookRepository
import br.com.alsavel.android.vsp.domain.analytics.Slug

class SendChannelScreenCustomEvent(
    private val facebookRepository: FacebookRepository,
    private val appsflyerRepository: AppsflyerRepository
) : UseCase<Unit>() {

    private val screenName = "Home Canal"
    private lateinit var channelName: String

    override fun execute() {
        val customParameters = makeCustomParameters()
        facebookRepository.sendEvent(EVENT_NAME, customParameters)
        // Appsflyer gets the slugged event name, while Facebook gets the raw "Tela".
        appsflyerRepository.sendEvent(Slug.slugfy(EVENT_NAME), customParameters)
    }

    private fun makeCustomParameters() =
        listOf(
            CustomParameter(SCREEN_NAME, screenName),
            CustomParameter(CHANNEL, channelName)
        )

    /**
     * Returns this so the caller can chain straight into running the use case.
     */
    fun with(channelName: String): SendChannelScreenCustomEvent {
        this.channelName = channelName
        return this
    }

    companion object {
        private const val EVENT_NAME = "Tela"
        private const val SCREEN_NAME = "Tipo Tela"
        private const val CHANNEL = "Canal"
    }
}
