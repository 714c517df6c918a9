/*
 * Builds the single splash-screen ad on the channel-wide "alsavel-play" unit, using the default
 * position and the click position "splash".
 */
package br.com.alsavel.android.vsp.domain.advertisement.splash

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.advertisement.Advertisement

class ShowSplashAD : UseCase<Advertisement>() {

    override fun execute(): Advertisement {
        return Advertisement(
                adUnit = "${Advertisement.BASE_ADUNIT}.alsavel-play",
                clickPosition = "splash")
    }
}
