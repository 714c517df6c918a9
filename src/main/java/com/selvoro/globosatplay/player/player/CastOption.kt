/*
 * Holds the cast option keys and the fixed values that CastMetadaImpl writes into its map, each
 * read through value.
 */
package com.selvoro.globosatplay.player.player

internal enum class CastOption(val value: String) {
    TOKEN("token"),
    TOKEN_DEAFAULT("null"),
    DOMAIN("domain"),
    SKIPDFP("skipDFP"),
    SKIPDFP_ENABLED("true"),
    SKIPDFP_DISABLE("false"),
    DEFAULTSUBTITLE("defaultSubtitle"),
    DEFAULTAUDIO("defaultAudio"),
    MIMETYPE("mimeType"),
    BINGE_WATCH("enableBingeWatch"),
}
