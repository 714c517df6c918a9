/*
 * Asks ImageLoader to load authorizerLogo for the activity, and AuthorizerLogoCallback puts the
 * loaded image into the authorizerInfo view.
 */
package br.com.alsavel.android.vsp.presentation.ui.consumption.base

import br.com.alsavel.android.vsp.presentation.ImageLoader

internal class ShowAuthorizerLogoAction(val activity: ConsumptionActivity, private val authorizerLogo: String) : () -> Unit {
    override fun invoke() {
        ImageLoader.load(activity, authorizerLogo, AuthorizerLogoCallback(this))
    }
}
