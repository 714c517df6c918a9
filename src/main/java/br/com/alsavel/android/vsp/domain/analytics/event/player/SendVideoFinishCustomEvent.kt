/*
 * Reports the end of a video to two analytics repositories. with() wraps the four descriptors in a
 * CustomVideoParameters, which must happen before execute() reads the lateinit field. execute()
 * copies that list and appends the FINISHED status. It then sends the same list to the Facebook
 * repository under the raw event name and to the Appsflyer repository under the slugfied name.
 */
package br.com.alsavel.android.vsp.domain.analytics.event.player

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.analytics.AppsflyerRepository
import br.com.alsavel.android.vsp.domain.analytics.CustomParameter
import br.com.alsavel.android.vsp.domain.analytics.FacebookRepository
import br.com.alsavel.android.vsp.domain.analytics.Slug
import br.com.alsavel.android.vsp.domain.analytics.VideoType

class SendVideoFinishCustomEvent(
    private val facebookRepository: FacebookRepository,
    private val appsflyerRepository: AppsflyerRepository
) : UseCase<Unit>() {

    private lateinit var videoParameter: CustomVideoParameters

    fun with(
        videoType: VideoType,
        channelName: String,
        programName: String,
        mediaName: String
    ): SendVideoFinishCustomEvent {
        this.videoParameter = CustomVideoParameters(
            videoType,
            channelName,
            programName,
            mediaName
        )
        return this
    }

    override fun execute() {
        // A fresh mutable list on each call leaves videoParameter.params untouched, so running
        // execute() again never adds the status twice. Inside this block this is that list, so
        // each send gets five pairs: type, channel, program, title, status.
        with(mutableListOf<CustomParameter>()) {
            addAll(videoParameter.params)
            add(
                CustomParameter(
                    CustomVideoParameters.CONSUMPTION,
                    FINISHED
                )
            )
            facebookRepository.sendEvent(CustomVideoParameters.EVENT_NAME, this)
            appsflyerRepository.sendEvent(Slug.slugfy(CustomVideoParameters.EVENT_NAME), this)
        }
    }

    companion object {
        private const val FINISHED = "Finalizado"
    }
}
