/*
 * Builds a PremiumViewModel from a PremiumChannel through a companion function, so callers need no
 * mapper instance; only logo and color are read from the channel, and both other strings are fixed
 * values.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.premium

import br.com.alsavel.android.vsp.domain.channels.premium.PremiumChannel

class PremiumViewModelMapper {
    companion object {
        fun from(premiumChannel: PremiumChannel) : PremiumViewModel{
            return PremiumViewModel(
                    text = "",
                    logo = premiumChannel.logo,
                    backgroundImageURL = "",
                    color = premiumChannel.color
            )
        }
    }
}
