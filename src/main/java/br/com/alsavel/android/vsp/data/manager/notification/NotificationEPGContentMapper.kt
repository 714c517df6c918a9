/*
 * Builds a NotificationEPGContent from a title and channel slug by passing both straight to the
 * constructor.
 */
package br.com.alsavel.android.vsp.data.manager.notification

open class NotificationEPGContentMapper {

    companion object {
        fun from(title: String, channelSlug: String): NotificationEPGContent {
            return NotificationEPGContent(
                title,
                channelSlug
            )
        }
    }
}
