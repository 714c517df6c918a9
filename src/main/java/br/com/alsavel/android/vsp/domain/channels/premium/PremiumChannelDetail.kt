/*
 * Plain holder of a premium channel's details, returned by PremiumChannelDetailRepository.get for
 * a slug.
 */
package br.com.alsavel.android.vsp.domain.channels.premium

class PremiumChannelDetail(
        val title: String,
        val description: String,
        val androidPackage: String,
        val siteURL: String,
        val slug: String) {
}
