/*
 * Builds the option map sent when casting a video: a fixed mime type, the chosen subtitle and
 * audio, the configured domain and binge watch always on, plus token fields that depend on whether
 * the user is logged in.
 */
package com.selvoro.globosatplay.player.player

import com.selvoro.globosatplay.player.player.CastOption.BINGE_WATCH
import com.selvoro.globosatplay.player.player.CastOption.DEFAULTAUDIO
import com.selvoro.globosatplay.player.player.CastOption.DEFAULTSUBTITLE
import com.selvoro.globosatplay.player.player.CastOption.DOMAIN
import com.selvoro.globosatplay.player.player.CastOption.MIMETYPE
import com.selvoro.globosatplay.player.player.CastOption.SKIPDFP
import com.selvoro.globosatplay.player.player.CastOption.SKIPDFP_ENABLED
import com.selvoro.globosatplay.player.player.CastOption.TOKEN
import com.selvoro.globosatplay.player.player.CastOption.TOKEN_DEAFAULT
import com.selvoro.video.player.base.PlayerMimeType.VIDEO_ID
import java.util.HashMap

internal class CastMetadaImpl(private val chromecastDomain: String) : CastMetadata {

    override fun getOptions(glbid: String, isLogged: Boolean, subtitle: String, audio: String): Map<String, Any> {
        // A new map is built on each call, so callers never share or alter each other's options.
        val options = HashMap<String, Any>()
        options[MIMETYPE.value] = VIDEO_ID.value
        options[DEFAULTSUBTITLE.value] = subtitle
        options[DEFAULTAUDIO.value] = audio
        options[DOMAIN.value] = chromecastDomain
        options[BINGE_WATCH.value] = true

        // Logged-in users send their glbid as the token and skipDFP set to the string "true";
        // anyone else sends TOKEN_DEAFAULT's value as the token and no skipDFP key at all.
        if (isLogged) {
            options[TOKEN.value] = glbid
            options[SKIPDFP.value] = SKIPDFP_ENABLED.value
        } else {
            options[TOKEN.value] = TOKEN_DEAFAULT.value
        }
        return options
    }
}
