/*
 * Maps a premium API item to a PremiumChannel, taking the white logo URL as its logo and turning
 * the color text into an Android color int.
 */
package br.com.alsavel.android.vsp.data.manager.premium

import android.graphics.Color

import br.com.alsavel.android.auth.data.premium.premium.Premium
import br.com.alsavel.android.vsp.domain.channels.premium.PremiumChannel

internal class PremiumChannelMapper {

    companion object {
        fun from(premium: Premium): PremiumChannel {
            return PremiumChannel(
                title = premium.title.orEmpty(),
                logo = premium.whiteLogoUrl.orEmpty(),
                slug = premium.slug.orEmpty(),
                color = if (premium.color.isNullOrEmpty()) Color.BLACK else android.graphics.Color.parseColor(
                    premium.color
                )
            )
        }
    }

}
