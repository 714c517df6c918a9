/*
 * Cancels a scheduled local notification. The with method stores the id, title and channel slug.
 * The execute method then runs RemoveSchedule for that id and asks the repository to unschedule
 * the notification.
 */
package br.com.alsavel.android.vsp.domain.notification.local.unschedule

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.notification.local.LocalNotificationRepository
import br.com.alsavel.android.vsp.domain.notification.local.schedule.RemoveSchedule

class UnScheduleLocalNotification(
    val localNotificationRepository: LocalNotificationRepository,
    val removeSchedule: RemoveSchedule
): UseCase<Unit>() {

    private var id: Int = 0
    private lateinit var title: String
    private lateinit var channelSlug: String

    /**
     * Call with first: title and channelSlug are lateinit, so execute without with throws, and id
     * would stay 0.
     */
    override fun execute() {
        removeSchedule.with(id).execute()
        localNotificationRepository.unScheduleNotification(id, title, channelSlug)
    }

    fun with(id: Int, title: String, channelSlug: String): UnScheduleLocalNotification {
        this.id = id
        this.title = title
        this.channelSlug = channelSlug
        return this
    }
}
