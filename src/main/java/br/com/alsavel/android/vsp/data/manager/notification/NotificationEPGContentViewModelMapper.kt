/*
 * Turns a NotificationEPGContent into a NotificationEPGContentViewModel. The channel slug becomes
 * the title and also builds the deeplink, while the program title is prefixed to a fixed suffix to
 * form the description.
 */
package br.com.alsavel.android.vsp.data.manager.notification

import br.com.alsavel.android.vsp.R

open class NotificationEPGContentViewModelMapper {

    companion object {
        private var DESCRIPTION_TEXT: String = " come\u00e7a em 5 minutos. N\u00e3o perca!"

        fun from(epgContent: NotificationEPGContent): NotificationEPGContentViewModel {
            return NotificationEPGContentViewModel(
                    title = epgContent.channelSlug,
                    description = buildDescriptionTitle(epgContent.title),
                    deeplinkUrl = buildDeeplinkUrl(epgContent.channelSlug),
                    icon = R.drawable.ic_notification_icon
            )
        }

        /**
         * Concatenates with no separator, because the suffix brings its own leading space.
         */
        fun buildDescriptionTitle(programTitle: String) =
                "$programTitle$DESCRIPTION_TEXT"


        fun buildDeeplinkUrl(channelSlug: String) =
                "AlsavelPlayApp://$channelSlug/ao-vivo"
    }

}
