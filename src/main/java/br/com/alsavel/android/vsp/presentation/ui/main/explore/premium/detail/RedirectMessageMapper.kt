/*
 * Turns a PremiumChannelDetail into a RedirectMessageViewModel by placing the detail's title
 * inside a fixed Portuguese sentence and passing description and slug through unchanged.
 */
package br.com.alsavel.android.vsp.presentation.ui.main.explore.premium.detail

import br.com.alsavel.android.vsp.domain.channels.premium.PremiumChannelDetail

object RedirectMessageMapper {

    fun from(detail: PremiumChannelDetail) : RedirectMessageViewModel{
        return RedirectMessageViewModel(
            title = "Sua experiência continua no ${detail.title}",
            description = detail.description,
            slug = detail.slug
        )
    }

}
