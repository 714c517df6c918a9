/*
 * Maps a deeplink string to a destination and reports it through a DeeplinkRouterCallback. The
 * public getDestination first classifies the trimmed link: links containing the share schema
 * follow the share rules, the rest the app-schema rules, each splitting the path on "/" and
 * looking at its first and last non-empty segments. It then extracts the argument for the chosen
 * callback: a channel slug or numeric id for live, a numeric id for video.
 */
package com.selvoro.globosatplay.deeplink

class DeeplinkRouterImpl(
    private val appSchema: String,
    private val shareAppSchema: String
) : DeeplinkRouter {

    companion object {
        private const val DESTINATION_LIVE = "transmissoes"
        private const val DESTINATION_EPG = "programacao"
        private const val DESTINATION_VIDEO = "v"
    }

    /**
     * A VIDEO link whose last segment is not an integer, such as "v/abc", invokes no callback at
     * all.
     */
    override fun getDestination(deeplink: String, callback: DeeplinkRouterCallback) {
        when (getDestination(deeplink)) {
            DeeplinkDestination.HOME -> {
                // HOME also covers live links: a share link with a numeric last segment goes live
                // by id, any other link goes live by its first segment, e.g. "transmissoes" alone
                // gives goToLive("transmissoes"); an empty link has no segment and goes home.
                if (deeplink.isNotEmpty() && deeplink.contains(shareAppSchema)) {
                    getVideoId(deeplink)?.let {
                        callback.goToLive(it)
                    } ?: callback.goToHome()
                } else {
                    getChannelSlug(deeplink)?.let {
                        callback.goToLive(it)
                    } ?: callback.goToHome()
                }
            }
            DeeplinkDestination.EPG -> callback.goToEpg()
            DeeplinkDestination.VIDEO -> {
                getVideoId(deeplink)?.let {
                    callback.goToVideo(it)
                }
            }
        }
    }

    /**
     * First non-empty segment after the app schema, e.g. "/globo/x/" gives "globo"; null when
     * there is none.
     */
    private fun getChannelSlug(deeplink: String): String? {
        val transformed = deeplink.trim().removePrefix(appSchema).split("/")

        return transformed.filter {
            it.isNotEmpty()
        }.firstOrNull()
    }

    /**
     * Last non-empty segment as an Int, e.g. "v/42/" gives 42 and "v/abc" gives null.
     */
    private fun getVideoId(deeplink: String): Int? {
        val transformed = deeplink.trim().removePrefix(appSchema).split("/")

        return transformed.filter {
            it.isNotEmpty()
        }.lastOrNull()?.toIntOrNull()
    }

    private fun getDestination(deeplink: String): DeeplinkDestination {
        val deeplinkFormatted = deeplink.trim()
        if (deeplinkFormatted.isNotEmpty() && deeplinkFormatted.contains(shareAppSchema)) {
            return getDestinationForShareDeeplink(deeplinkFormatted)
        }

        return getDestinationForDeeplink(deeplinkFormatted)
    }

    /**
     * "transmissoes" is matched case-insensitively as the last segment. The "v" match on the first
     * non-empty segment is case-sensitive, e.g. "v/42" and "/v/42" give VIDEO.
     */
    private fun getDestinationForShareDeeplink(deeplink: String): DeeplinkDestination {
        val deeplinkWithoutPrefix = deeplink.removePrefix(shareAppSchema)
        val deeplinkParts = deeplinkWithoutPrefix.split("/")
        val destination = deeplinkParts.findLast { !it.isNullOrEmpty() }
            ?: return DeeplinkDestination.HOME

        // Live is checked before "v", so "v/transmissoes" gives HOME here.
        return when (destination.toLowerCase()) {
            DESTINATION_LIVE -> DeeplinkDestination.HOME
            else -> {
                when (deeplinkParts.firstOrNull { it.isNotEmpty() }) {
                    DESTINATION_VIDEO -> DeeplinkDestination.VIDEO
                    else -> DeeplinkDestination.HOME
                }
            }
        }
    }

    /**
     * The last segment picks EPG for "programacao". A "v" as the first non-empty segment is
     * checked afterwards and wins, so "v/programacao" gives VIDEO.
     */
    private fun getDestinationForDeeplink(deeplink: String): DeeplinkDestination {
        val deeplinkWithoutPrefix = deeplink.removePrefix(appSchema)
        val deeplinkParts = deeplinkWithoutPrefix.split("/")
        val destination = deeplinkParts.findLast { !it.isNullOrEmpty() }
            ?: return DeeplinkDestination.HOME

        // Only "programacao", in any letter case, yields EPG; every other last segment stays HOME.
        var deeplinkDestination: DeeplinkDestination =
            when (destination.toLowerCase()) {
                DESTINATION_LIVE -> DeeplinkDestination.HOME
                DESTINATION_EPG -> DeeplinkDestination.EPG
                else -> DeeplinkDestination.HOME
            }

        deeplinkDestination = when (deeplinkParts.firstOrNull { it.isNotEmpty() }) {
            DESTINATION_VIDEO -> DeeplinkDestination.VIDEO
            else -> deeplinkDestination
        }

        return deeplinkDestination
    }
}
