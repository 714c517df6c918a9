/*
 * Single-method source of premium details; operator lets callers write repository[slug], and
 * failures surface as exceptions.
 */
package br.com.alsavel.android.vsp.domain.channels.premium.detail

import br.com.alsavel.android.vsp.domain.channels.premium.PremiumChannelDetail

interface PremiumChannelDetailRepository {
    @Throws(Exception::class)
    operator fun get(slug: String): PremiumChannelDetail
}
