/*
 * Copies a premium product into the domain detail type field by field, turning each null text
 * field into an empty string so the detail never holds null.
 */
package br.com.alsavel.android.vsp.data.manager.premium

import br.com.alsavel.android.auth.data.premium.product.PremiumProduct
import br.com.alsavel.android.vsp.domain.channels.premium.PremiumChannelDetail

internal object PremiumChannelDetailMapper {

    fun from(detail: PremiumProduct): PremiumChannelDetail =
        PremiumChannelDetail(
            title = detail.title.orEmpty(),
            description = detail.description.orEmpty(),
            androidPackage = detail.androidPackage.orEmpty(),
            siteURL = detail.url.orEmpty(),
            slug = detail.slug.orEmpty()
        )
}
