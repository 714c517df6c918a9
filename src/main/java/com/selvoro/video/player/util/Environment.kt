/*
 * Holds the service hosts and analytics account ids the player uses, with five fixed presets.
 * fromOptions reads an environment name from the player's Options and maps it to a preset. It then
 * applies an optional JVM system-property override to some of the hosts.
 */
package com.selvoro.video.player.util

import io.meltaria.player.base.Options

/**
 * As a data class it has the copy that pointed() uses to replace only some hosts while keeping the
 * other fields.
 */
data class Environment(
        val security: String,
        val video: String,
        val stats: String,
        val thumb: String,
        val liveThumb: String,
        val horizon: String,
        val gaAccount: String,
        val youboraAccount: String,
        val router: String
) {

    companion object {

        /**
         * The presets are private, so callers reach them only through fromOptions, and that always
         * applies pointed().
         */
        private val DEV: Environment = Environment(
                security = "https://security.video.dev.mediaco-internal.example",
                video = "https://api.mediaco-videos.dev.mediaco-internal.example",
                stats = "https://stats.video.dev.mediaco-internal.example",
                thumb = "https://img.video.dev.mediaco-internal.example",
                liveThumb = "https://live-thumbs.video.mediaco.example",
                horizon = "",
                gaAccount = "YOUR_GA_DEV_ACCOUNT",
                youboraAccount = "YOUR_YOUBORA_DEV_ACCOUNT",
                router = "https://router.video.dev.mediaco-internal.example"
        )

        private val PRODUCTION: Environment = Environment(
                security = "https://security.video.mediaco.example",
                video = "https://api.mediaco-videos.example",
                stats = "https://stats.video.mediaco.example",
                thumb = "https://s0%d.video.mediaco-img.example",
                liveThumb = "https://live-thumbs.video.mediaco.example",
                horizon = "https://horizon.mediaco.example",
                gaAccount = "YOUR_GA_PROD_ACCOUNT",
                youboraAccount = "YOUR_YOUBORA_PROD_ACCOUNT",
                router = "https://router.video.mediaco.example"
        )

        private val TEST: Environment = Environment(
                security = "https://security.video.mediaco.example",
                video = "https://api.mediaco-videos.example",
                stats = "https://stats.video.mediaco.example",
                thumb = "https://s0%d.video.mediaco-img.example",
                liveThumb = "https://live-thumbs.video.mediaco.example",
                horizon = "https://horizon.mediaco.example",
                gaAccount = "YOUR_GA_DEV_ACCOUNT",
                youboraAccount = "YOUR_YOUBORA_DEV_ACCOUNT",
                router = "https://router.video.mediaco.example"
        )

        private val INTERNAL: Environment = Environment(
                security = "http://api.video.mediaco-internal.example",
                video = "http://api.video.mediaco-internal.example",
                stats = "http://stats.video.mediaco.example",
                thumb = "http://s0%d.video.mediaco-img.example",
                liveThumb = "https://live-thumbs.video.mediaco.example",
                horizon = "",
                gaAccount = "YOUR_GA_DEV_ACCOUNT",
                youboraAccount = "YOUR_YOUBORA_DEV_ACCOUNT",
                router = "https://router.video.dev.mediaco-internal.example"
        )

        private val INTERNAL_DEV: Environment = Environment(
                security = "http://api.video.dev.mediaco-internal.example",
                video = "http://api.video.dev.mediaco-internal.example",
                stats = "http://stats.video.dev.mediaco-internal.example",
                thumb = "http://img.video.dev.mediaco-internal.example",
                liveThumb = "https://live-thumbs.video.mediaco.example",
                horizon = "",
                gaAccount = "YOUR_GA_DEV_ACCOUNT",
                youboraAccount = "YOUR_YOUBORA_DEV_ACCOUNT",
                router = "https://router.video.dev.mediaco-internal.example"
        )

        fun fromOptions(options: Options): Environment {
            // The option value may be of any type; toString turns it into the name that fromName
            // matches.
            val environmentString = options.options[EnvironmentOption.ENVIRONMENT.value]?.toString()
            if (environmentString != null) {
                return fromName(environmentString).pointed()
            }
            // With no environment option set, the production preset is used.
            return fromName("production").pointed()
        }

        /**
         * The player.environment.url setting points the video, security, router and Horizon hosts
         * at one server of this machine; without it they are the hosts above.
         */
        private fun Environment.pointed(): Environment =
            System.getProperty("player.environment.url")?.let {
                // Example: with the property set to X, security, video and router become X and
                // horizon becomes "X/horizon". Stats, thumb, liveThumb and both account ids stay
                // as in the preset. When the property is unset, the preset is returned unchanged.
                copy(security = it, video = it, router = it, horizon = "$it/horizon")
            } ?: this

        /**
         * Matching is exact and case-sensitive. Any other name, such as "Production" or "staging",
         * falls back to DEV instead of failing.
         */
        private fun fromName(name: String): Environment {
            return when (name) {
                "production" -> PRODUCTION
                "dev" -> DEV
                "test" -> TEST
                "internal" -> INTERNAL
                "internalDev" -> INTERNAL_DEV
                else -> DEV
            }
        }
    }
}
