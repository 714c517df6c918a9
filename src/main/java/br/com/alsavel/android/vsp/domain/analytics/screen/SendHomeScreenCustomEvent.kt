/*
 * Reports a "Tela" event for the home screen to Facebook and Appsflyer. Its only parameter is the
 * fixed screen type, so it needs no with() call and can run at any time. Facebook receives the
 * event name unchanged and Appsflyer receives it slugged, with the same parameter list.
 */
package br.com.alsavel.android.vsp.domain.analytics.screen

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.AppsflyerRepository
import br.com.alsavel.android.vsp.domain.analytics.CustomParameter
import br.com.alsavel.android.vsp.domain.analytics.FacebookRepository
import br.com.alsavel.android.vsp.domain.analytics.Slug

class SendHomeScreenCustomEvent(
    private val facebookRepository: FacebookRepository,
    private val appsflyerRepository: AppsflyerRepository
) : UseCase<Unit>() {

    private val screenName = "Home"

    override fun execute() {
        val customParameters = listOf(makeCustomParameter())
        facebookRepository.sendEvent(EVENT_NAME, customParameters)
        appsflyerRepository.sendEvent(Slug.slugfy(EVENT_NAME), customParameters)
    }

    /**
     * Pairs the "Tipo Tela" key with the fixed value "Home".
     */
    private fun makeCustomParameter() =
        CustomParameter(SCREEN_NAME, screenName)

    companion object {
        private const val EVENT_NAME = "Tela"
        private const val SCREEN_NAME = "Tipo Tela"
    }
}
