/*
 * Picks the provider with the greatest association value, after leaving out the provider whose
 * slug is excluded.
 */
package com.selvoro.globosatplay.authentication.provider.getlastssociated

import com.selvoro.playground.globoauth.getprovider.Provider

object ProvidersImpl : Providers {

    private const val EXCLUDED_PROVIDER_SLUG = "cadun"

    override fun getLastAssociated(providers: List<Provider>): Provider? {

        val filtered = providers
            .filterNot {
                it.slug == EXCLUDED_PROVIDER_SLUG
            }

        // Finds the largest non-null association, then returns the first provider that holds it,
        // so a tie goes to the earlier entry; gives null when no provider has an association.
        return filtered
            .mapNotNull { it.association }
            .maxOrNull()
            ?.let { maxAssociation ->
                // returns the provider with the latest association
                filtered.firstNotNullOfOrNull {
                    it.takeIf { it.association == maxAssociation }
                }
            }

    }
}
