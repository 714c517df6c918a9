/*
 * Answers the access checks from AuthManager state. Free access depends only on login status,
 * while for subscriber access the user's service type picks which package list is searched for the
 * media's service id.
 */
package com.selvoro.globosatplay.player.canplay.channelInPackage

import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.player.canplay.Permission
import com.selvoro.playground.globoauth.ServiceType
import com.selvoro.playground.globoauth.getprovider.Provider

class ChannelInPackageValidatorImpl(
        private val auth: AuthManager
) : ChannelInPackageValidator {

    override fun getFreeUserPermission(): Permission {
        return if (auth.isLogged) Permission.PERMITTED else Permission.REQUIRES_FREE_USER
    }

    /**
     * The first matching branch wins: PROVIDER with non-empty providers, then OTT with non-empty
     * otts, then BOTH with both lists non-empty. Any other combination, including a null user,
     * yields REQUIRES_SUBSCRIBER_USER.
     */
    override fun getSubscriberUserPermission(mediaServiceId: Int): Permission {
        val providers = auth.providers
        val otts = auth.otts

        if ((!providers.isNullOrEmpty()) &&(auth.user?.serviceType == ServiceType.PROVIDER)) {
            return userHasChannelAtProvidersPackage(providers, mediaServiceId)
        }

        if ((!otts.isNullOrEmpty()) &&(auth.user?.serviceType == ServiceType.OTT)) {
            return userHasChannelAtOTTsPackage(otts, mediaServiceId)
        }

        if ((!providers.isNullOrEmpty()) &&(!otts.isNullOrEmpty())) {
            if(auth.user?.serviceType == ServiceType.BOTH) {
                return userHasChannelAtBothPackages(providers, otts, mediaServiceId)
            }
        }

        return Permission.REQUIRES_SUBSCRIBER_USER
    }

    override fun userHasChannelAtProvidersPackage(
            providers: List<Provider>,
            mediaServiceId: Int
    ): Permission {
        // Flattens every provider's channelsInPackage and permits on the first channel whose
        // serviceId equals the media id.
        val channelsInPackageProviders =  providers.flatMap { it.channelsInPackage }
        for(channel in channelsInPackageProviders) {
            if(channel.serviceId == mediaServiceId) {
                return Permission.PERMITTED
            }
        }
        return Permission.REQUIRES_SUBSCRIBER_USER
    }

    override fun userHasChannelAtOTTsPackage (
            otts: List<String>,
            mediaServiceId: Int
    ) : Permission {
        // Matches by string form, so service id 42 permits only if otts holds exactly "42".
        if (otts.contains(mediaServiceId.toString())) {
            return Permission.PERMITTED
        }
        return Permission.REQUIRES_SUBSCRIBER_USER
    }

    override fun userHasChannelAtBothPackages(
            providers: List<Provider>,
            otts: List<String>,
            mediaServiceId: Int
    ) : Permission {
        val channelsInPackageProviders =  providers.flatMap { it.channelsInPackage }
        for(channel in channelsInPackageProviders) {
            // The OTT test sits inside the channel loop, so it is reached only when the flattened
            // provider list has at least one channel. With no channels, an OTT match alone does
            // not permit.
            if(channel.serviceId == mediaServiceId || otts.contains(mediaServiceId.toString())) {
                return Permission.PERMITTED
            }
        }
        return Permission.REQUIRES_SUBSCRIBER_USER
    }

}
