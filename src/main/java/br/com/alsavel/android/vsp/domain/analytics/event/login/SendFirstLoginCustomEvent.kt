/*
 * Use case that reports a first-access event to two analytics repositories. with stores the
 * account, and execute then reads the user's UEID, the profile's PEID and the authorizer's slug
 * into custom parameters. It sends that same list to the Facebook repository under the plain event
 * name and to the Appsflyer repository under the slugified name.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.login

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.AppsflyerRepository
import br.com.alsavel.android.vsp.domain.analytics.CustomParameter
import br.com.alsavel.android.vsp.domain.analytics.FacebookRepository
import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.authentication.entity.Account

class SendFirstLoginCustomEvent(private val facebookRepository: FacebookRepository,
                                private val appsflyerRepository: AppsflyerRepository) : UseCase<Unit>() {

    private lateinit var account: Account

    fun with(account: Account): SendFirstLoginCustomEvent {
        this.account = account
        return this
    }

    /**
     * Throws if called before with, since account is lateinit.
     */
    override fun execute() {
        val customParameters = listOf(
                CustomParameter(UEID, account.user.ueid),
                CustomParameter(PEID, account.user.profile.peid),
                CustomParameter(PROVIDER, account.authorizer.slug))

        facebookRepository.sendEvent(FIRST_ACCESS_EVENT_NAME, customParameters)
        appsflyerRepository.sendEvent(Slug.slugfy(FIRST_ACCESS_EVENT_NAME), customParameters)
    }

    companion object {
        private const val PEID = "PEID"
        private const val UEID = "UEID"
        /**
         * Parameter key under which the authorizer's slug is sent.
         */
        private const val PROVIDER = "Operadora"
        private const val FIRST_ACCESS_EVENT_NAME = "Primeiro acesso"
    }

}
