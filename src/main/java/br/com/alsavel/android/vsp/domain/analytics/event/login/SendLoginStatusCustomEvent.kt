/*
 * Use case that reports whether the user is authenticated. with stores the flag, and execute turns
 * it into "Logado" or "Deslogado" under the Status key. It sends that one-parameter list to the
 * Facebook repository with the plain event name and to the Appsflyer repository with the slugified
 * name.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.login

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.AppsflyerRepository
import br.com.alsavel.android.vsp.domain.analytics.CustomParameter
import br.com.alsavel.android.vsp.domain.analytics.FacebookRepository
import br.com.alsavel.android.vsp.domain.analytics.Slug

class SendLoginStatusCustomEvent(private val facebookRepository: FacebookRepository,
                                 private val appsflyerRepository: AppsflyerRepository) : UseCase<Unit>() {

    /**
     * Unlike the lateinit fields in the other senders, this one has a default, so calling execute
     * without with reports "Deslogado".
     */
    private var isAuthenticated: Boolean = false

    fun with(isAuthenticated: Boolean): SendLoginStatusCustomEvent {
        this.isAuthenticated = isAuthenticated
        return this
    }

    override fun execute() {
        val loginStatus = if (isAuthenticated) "Logado" else "Deslogado"

        val customParameters = listOf(
                CustomParameter(EVENT_KEY, loginStatus))

        facebookRepository.sendEvent(EVENT_NAME, customParameters)
        appsflyerRepository.sendEvent(Slug.slugfy(EVENT_NAME), customParameters)
    }

    companion object {
        private const val EVENT_NAME = "Status de login"
        private const val EVENT_KEY = "Status"
    }

}
