/*
 * Declares the access checks for free and subscriber users and the package-membership tests by
 * provider, OTT or both. A builder creates the implementation from an AuthManager.
 */
package com.selvoro.globosatplay.player.canplay.channelInPackage

import com.selvoro.globosatplay.authentication.AuthManager
import com.selvoro.globosatplay.player.canplay.Permission
import com.selvoro.playground.globoauth.getprovider.Provider

interface ChannelInPackageValidator {

    fun getFreeUserPermission(): Permission
    fun getSubscriberUserPermission(mediaServiceId: Int): Permission

    class Builder {

        private lateinit var auth: AuthManager

        fun setGloboAuth(auth: AuthManager): Builder {
            this.auth = auth
            return this
        }

        /**
         * setGloboAuth must be called before build, since the lateinit auth field is read here.
         */
        fun build(): ChannelInPackageValidator {
            return ChannelInPackageValidatorImpl(auth)
        }
    }

    fun userHasChannelAtProvidersPackage(
            providers: List<Provider>,
            mediaServiceId: Int,
    ) : Permission

    /**
     * OTT packages come as a list of strings, not as Provider objects.
     */
    fun userHasChannelAtOTTsPackage(
            otts: List<String>,
            mediaServiceId: Int,
    ) : Permission

    fun userHasChannelAtBothPackages(
            providers: List<Provider>,
            otts: List<String>,
            mediaServiceId: Int,
    ) : Permission


}
