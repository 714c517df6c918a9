/*
 * Works out the notification status, checking the Android setting before the app's own flag.
 */
package br.com.alsavel.android.vsp.domain.notification.remote.status

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.android.AndroidRepository

class GetNotificationStatus(
    private val repository: GetNotificationStatusRepository,
    private val androidRepository: AndroidRepository
) : UseCase<NotificationStatus>() {

    override fun execute(): NotificationStatus {
        return when {
            // On post-Lollipop devices a system-level block wins, so SYSTEM_DISABLED is returned
            // even when the repository reports enabled. Otherwise the repository flag picks
            // ENABLED or DISABLE.
            androidRepository.isPosLollipop && !androidRepository.areNotificationEnabled()   -> NotificationStatus.SYSTEM_DISABLED
            repository.areNotificationEnabled()                         -> NotificationStatus.ENABLED
            else                                                        -> NotificationStatus.DISABLE
        }
    }
}
