/*
 * Data class for a premium channel; every property has a default, so a no-argument constructor
 * exists.
 */
package br.com.alsavel.android.vsp.domain.channels.premium

data class PremiumChannel(
        val title: String = "",
        val logo: String = "",
        val slug: String = "",
        val color: Int = 0
) {
}
