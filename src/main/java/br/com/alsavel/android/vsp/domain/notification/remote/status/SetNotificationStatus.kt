/*
 * Writes the notification flag through SetNotificationStatusRepository; with sets the flag before
 * execute.
 */
package br.com.alsavel.android.vsp.domain.notification.remote.status

import br.com.alsavel.android.vsp.domain.UseCase

class SetNotificationStatus(private val repository: SetNotificationStatusRepository) : UseCase<Unit>() {

    /**
     * Defaults to true, so execute without with writes enabled.
     */
    private var enabled: Boolean = true

    override fun execute() {
        repository.setNotificationEnabled(enabled)
    }

    fun with(enabled: Boolean): SetNotificationStatus {
        this.enabled = enabled
        return this
    }
}
