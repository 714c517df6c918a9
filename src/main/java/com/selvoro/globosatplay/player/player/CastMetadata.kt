/*
 * Declares cast option building and a builder that binds the Chromecast domain;
 * setChromecastDomain must run before build, since reading an unset lateinit throws.
 */
package com.selvoro.globosatplay.player.player

interface CastMetadata {

    fun getOptions(glbid: String, isLogged: Boolean, subtitle: String, audio: String): Map<String, Any>

    class Builder {

        private lateinit var chromecastDomain: String

        fun setChromecastDomain(chromecastDomain: String) =
            apply {
                this.chromecastDomain = chromecastDomain
            }

        fun build(): CastMetadata = CastMetadaImpl(chromecastDomain)
    }
}
