/*
 * Routes a deeplink string to a screen. It first asks a destination use case which kind of target
 * the link names, then resolves that target with the matching lookup use case and reports it
 * through a DeeplinkRedirectCallback. Callers must call with() before execute(), because execute()
 * reads both lateinit fields. A lookup that fails or returns nothing redirects to home instead.
 */
package br.com.alsavel.android.vsp.domain.deeplink

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.deeplink.destination.DeeplinkDestination
import br.com.alsavel.android.vsp.domain.deeplink.destination.GetDeeplinkDestination
import br.com.alsavel.android.vsp.domain.deeplink.get.GetChannelFromDeeplink
import br.com.alsavel.android.vsp.domain.deeplink.get.GetLiveFromDeeplink
import br.com.alsavel.android.vsp.domain.deeplink.get.GetLiveFromDeeplinkCallback
import br.com.alsavel.android.vsp.domain.deeplink.get.GetMediaFromDeepLinkCallback
import br.com.alsavel.android.vsp.domain.deeplink.get.GetMediaFromDeeplink
import br.com.alsavel.android.vsp.domain.deeplink.get.GetProgramFromDeeplink
import br.com.alsavel.android.vsp.domain.media.Media
import br.com.alsavel.android.vsp.domain.media.MediaKind
import br.com.alsavel.android.vsp.domain.program.get.GetProgramException
import br.com.alsavel.android.vsp.domain.simulcast.Simulcast

class PerformDeeplink(
    private val getDeeplinkDestination: GetDeeplinkDestination,
    private val getChannelFromDeeplink: GetChannelFromDeeplink,
    private val getLiveFromDeeplink: GetLiveFromDeeplink,
    private val getMediaFromDeeplink: GetMediaFromDeeplink,
    private val getProgramFromDeeplink: GetProgramFromDeeplink) : UseCase<Unit>() {

  /**
   * Set only by with(); reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var deeplink: String
  private lateinit var callback: DeeplinkRedirectCallback

  override fun execute() {
    val destination = getDeeplinkDestination.with(deeplink).execute()
    when(destination) {
      DeeplinkDestination.HOME -> callback.goToHome()

      // The anonymous callbacks read the callback field when they fire, not when they are created,
      // so a with() call made in between changes which receiver gets the result.
      DeeplinkDestination.LIVE -> getLiveFromDeeplink.with(deeplink, object : GetLiveFromDeeplinkCallback {
        override fun onGetLiveFromDeeplinkSuccess(simulcast: Simulcast) {
          callback.goToLive(simulcast)
        }
        override fun onGetLiveFromDeeplinkFailure(throwable: Throwable) {
          callback.goToHome()
        }
      }).execute()

      DeeplinkDestination.CHANNEL -> {
        // A null result from the channel lookup falls back to home.
        val channel = getChannelFromDeeplink.with(deeplink).execute()
        if (channel != null) {
          callback.goToChannel(channel)
        } else {
          callback.goToHome()
        }
      }
      DeeplinkDestination.PROGRAM -> {
        try {
          // Only GetProgramException is caught here; any other exception from the lookup
          // propagates out of execute().
          val program = getProgramFromDeeplink.with(deeplink).execute()
          if (program != null) {
            callback.goToProgram(program)
          } else {
            callback.goToHome()
          }
        } catch (exception: GetProgramException) {
          exception.printStackTrace()
          callback.goToHome()
        }
      }
      DeeplinkDestination.VIDEO -> {
        getMediaFromDeeplink.with(deeplink, object : GetMediaFromDeepLinkCallback {

          override fun onGetMediaFromDeepLinkSuccess(media: Media) {
            // Media without a kind falls back to home.
            when(if(media.kind != null) media.kind else {
              // This return leaves onGetMediaFromDeepLinkSuccess itself, so none of the kind
              // branches below run after the home redirect.
              callback.goToHome(); return
            }) {
              MediaKind.EPISODES -> callback.goToEpisode(media)
              MediaKind.SHOW -> callback.goToShow(media)
              MediaKind.MOVIE -> callback.goToMovie(media)
              else -> {}
            }
          }

          override fun onGetMediaFromDeepLinkFailure() {
            callback.goToHome()
          }
        }).execute()
      }
    }
  }

  /**
   * Stores the link and receiver on this instance and returns it, so calls chain as with(link,
   * receiver).execute(); the instance holds only one pending request at a time.
   */
  fun with(deeplink: String, callback: DeeplinkRedirectCallback): PerformDeeplink {
    this.deeplink = deeplink
    this.callback = callback
    return this
  }
}
