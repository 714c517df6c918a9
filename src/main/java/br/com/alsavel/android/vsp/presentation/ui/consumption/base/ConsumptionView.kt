/*
 * The consumption presenter calls this interface to render the screen. It covers error messages
 * carrying an error code, tapume show and hide, the cast tapume, the binge next episode,
 * orientation, and full-screen versus normal-screen layouts.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import android.text.SpannableString
import br.com.alsavel.android.vsp.domain.player.binge.BingeNextEpisodeResult

interface ConsumptionView {

  fun showGeoBlockedMessage(errorCode: Int)
  /**
   * onClick is a callback handed to the view along with the message. showGeoBlockedMessage,
   * showGeofencingMessage and showAdultContentMessage take no callback.
   */
  fun showUnknowErrorMessage(errorCode: Int, onClick: () -> Unit)
  fun showAuthorizerLogo(authorizerLogo: String)
  fun showParentalControlDeniedMessage(classification: String, errorCode: Int, onClick: () -> Unit)
  fun showVideoNotFoundMessage(errorCode: Int, onClick: () -> Unit)
  fun showUnavaibleLocationMessage(errorCode: Int, onClick: () -> Unit)
  fun showSimultaneousAccessMessage(errorCode: Int, onClick: () -> Unit)
  fun showGeofencingMessage(errorCode: Int)
  fun showUnauthorizedDeviceMessage(errorCode: Int, onClick: () -> Unit)
  fun showAdultContentMessage(errorCode: Int)
  fun hideTapume()
  fun setOrientation(orientation: Int)
  fun setFullScreen()
  fun showAuthenticationRequiredMessage(errorCode: Int, onClick: () -> Unit)
  fun showChannelNotInPackageMessage(channelName: String)
  fun onShowBinge(nextEpisode: BingeNextEpisodeResult)
  fun showCastTapume(message: SpannableString)
  fun showTapume()
  fun setNormalScreen()
  fun setSystemUIFullScreen()
  fun setSystemUINormalScreen()

}
