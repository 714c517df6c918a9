/*
 * Turns a login or logout into an analytics event: with sets the event and the first-login flag,
 * and buildEvent derives the action and label from them.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.login

import br.com.alsavel.android.vsp.domain.analytics.event.Event
import br.com.alsavel.android.vsp.domain.analytics.event.EventRepository
import br.com.alsavel.android.vsp.domain.analytics.event.SendEvent

class SendLoginEvent(repository: EventRepository,
                     private val nowFormatter: NowFormatter)
    : SendEvent(repository) {

    private lateinit var event: LoginEvent
    private var isFirstLogin: Boolean = false

    /**
     * isFirstLogin defaults to false, so a plain with(LOGIN) yields action "entrar" and an empty
     * label.
     */
    fun with(event: LoginEvent, isFirstLogin: Boolean = false): SendLoginEvent {
        this.event = event
        this.isFirstLogin = isFirstLogin
        return this
    }

    @Suppress("UnsafeCallOnNullableType")
    override fun buildEvent(): Event {
        val action = when (event!!) {
            LoginEvent.LOGOUT -> "sair"
            LoginEvent.LOGIN -> if (isFirstLogin) "primeiro-login" else "entrar"
        }

        // Only a first login gets a dated label; LOGOUT with the flag set still gets action "sair"
        // and an empty label.
        val label = when (event == LoginEvent.LOGIN && isFirstLogin) {
            true -> nowFormatter.formatNow("YYYY-MM-dd")
            else -> ""
        }

        return Event("Login", action, label)
    }
}
