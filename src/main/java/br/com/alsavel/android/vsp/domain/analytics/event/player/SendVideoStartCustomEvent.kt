/*
 * Reports the start of a video to the Facebook and Appsflyer repositories. with() builds the
 * shared CustomVideoParameters and must run before execute(), since that field is lateinit.
 * execute() then sends the four descriptors plus the STARTED consumption status. Facebook receives
 * the event name as written, while Appsflyer receives it passed through Slug.slugfy.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.player

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.AppsflyerRepository
import br.com.alsavel.android.vsp.domain.analytics.CustomParameter
import br.com.alsavel.android.vsp.domain.analytics.FacebookRepository
import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.analytics.VideoType

class SendVideoStartCustomEvent(
    private val facebookRepository: FacebookRepository,
    private val appsflyerRepository: AppsflyerRepository
) : UseCase<Unit>() {

    private lateinit var videoParameter: CustomVideoParameters

    fun with(
        videoType: VideoType,
        channelName: String,
        programName: String,
        mediaName: String
    ): SendVideoStartCustomEvent {
        this.videoParameter = CustomVideoParameters(
            videoType,
            channelName,
            programName,
            mediaName
        )
        return this
    }

    override fun execute() {
        // addAll copies the immutable params into a new list, so the appended status stays local
        // to this call. Both repositories receive the same five-entry list object, in the order
        // type, channel, program, title, status.
        with(mutableListOf<CustomParameter>()) {
            addAll(videoParameter.params)
            add(
                CustomParameter(
                    CustomVideoParameters.CONSUMPTION,
                    STARTED
                )
            )
            facebookRepository.sendEvent(CustomVideoParameters.EVENT_NAME, this)
            appsflyerRepository.sendEvent(Slug.slugfy(CustomVideoParameters.EVENT_NAME), this)
        }
    }

    companion object {
        private const val STARTED = "Iniciado"
    }
}
