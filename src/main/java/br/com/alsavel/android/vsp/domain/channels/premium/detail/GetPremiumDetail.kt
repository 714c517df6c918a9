/*
 * Use case that looks up a premium channel's detail by slug, turning any repository exception into
 * null.
 */
package br.com.alsavel.android.vsp.domain.channels.premium.detail

import br.com.alsavel.android.vsp.domain.UseCase
import br.com.alsavel.android.vsp.domain.channels.premium.PremiumChannelDetail

class GetPremiumDetail (private val repository: PremiumChannelDetailRepository) : UseCase<PremiumChannelDetail?>() {
    private lateinit var slug: String

    /**
     * Call before execute; an unset slug throws inside the try, so execute returns null. Returns
     * this for with(slug).execute() chaining.
     */
    fun with(slug: String): GetPremiumDetail {
        this.slug = slug
        return this
    }

    override fun execute(): PremiumChannelDetail? {
        return try {
            repository.get(slug)
        } catch (e: Exception) {
            null
        }
    }
}
