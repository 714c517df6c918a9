/*
 * Fills the player's option map from PlayerSettings: account, ad unit, location, start position,
 * audio and subtitles, quality and analytics extras. It writes into the map it was given and
 * returns that same map. Each optional setting either sets its key or removes it, so values from
 * an earlier make call do not linger. makeGaExtras builds fresh analytics extras on every call.
 */
package br.com.alsavel.android.vsp.data.manager.player

import br.com.alsavel.android.vsp.domain.player.PlayerSettings
import br.com.alsavel.android.vsp.domain.player.binge.BingeAction

import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.PlayerOption.AD_UNIT
import com.selvoro.video.player.PlayerOption.GA_EXTRAS
import com.selvoro.video.player.PlayerOption.HORIZON_EXTRAS
import com.selvoro.video.player.PlayerOption.LATITUDE
import com.selvoro.video.player.PlayerOption.LONGITUDE
import com.selvoro.video.player.PlayerOption.PAY_TV_SERVICE_PROVIDER
import com.selvoro.video.player.PlayerOption.TOKEN
import com.selvoro.video.player.PlayerOption.VIDEO_QUALITY

import io.meltaria.player.base.MeltariaOption.SELECTED_MEDIA_OPTIONS
import io.meltaria.player.base.MeltariaOption.START_AT

class PlayerOptionsFactory(private var options: HashMap<String, Any>,
                           private val playerSettings: PlayerSettings) {

    companion object {
        private const val HORIZON_KEY = "gst"
    }

    fun make(): HashMap<String, Any> {
        // With an account, the same access token goes to TOKEN and, under the gst key, to
        // HORIZON_EXTRAS. Without one, all three account keys are removed.
        playerSettings.account?.also {
            val token = it.accessToken
            options[TOKEN.value] = token
            options[PAY_TV_SERVICE_PROVIDER.value] = it.authorizer.slug
            options[HORIZON_EXTRAS.value] = mapOf(
                    HORIZON_KEY to token)
        } ?: run {
            options.remove(TOKEN.value)
            options.remove(HORIZON_EXTRAS.value)
            options.remove(PlayerOption.PAY_TV_SERVICE_PROVIDER.value)
        }

        playerSettings.adUnitID?.also { adUnit ->
            options[AD_UNIT.value] = adUnit
        } ?: options.remove(AD_UNIT.value)

        options[LATITUDE.value] = playerSettings.latitude
        options[LONGITUDE.value] = playerSettings.longitude

        // A position of 0 removes START_AT, while 120 sets it to 120.
        if (playerSettings.startPosition != 0) {
            options[START_AT.value] = playerSettings.startPosition
        } else {
            options.remove(START_AT.value)
        }

        // Both audio and subtitle settings are required; otherwise the option is removed
        playerSettings.isOriginalAudio?.let { isOriginalAudio ->
            playerSettings.hasSubtitle?.also { hasSubtitle ->
                options[SELECTED_MEDIA_OPTIONS.value] = """{"media_option":
    [
        {"name":"${if (isOriginalAudio) "Original" else "Por"}", "type":"AUDIO"},
        {"name":"${if (hasSubtitle) "Por" else ""}", "type":"SUBTITLE"}
    ]
}"""
            }
        } ?: options.remove(SELECTED_MEDIA_OPTIONS.value)

        // A null quality clears any earlier VIDEO_QUALITY.
        playerSettings.quality?.also { p ->
            options.put(VIDEO_QUALITY.value, p)
        } ?: options.remove(VIDEO_QUALITY.value)

        options[GA_EXTRAS.value] = makeGaExtras()

        return options
    }

    /**
     * cd71 and cd76 are always written as "true" or "false". cd72 is the campaign name, or empty
     * when playback was not started by a notification. cd70 is added only when an editorial area
     * name exists.
     */
    private fun makeGaExtras(): HashMap<String, String> {
        val extras = HashMap<String, String>()
        playerSettings.apply {
            if (startedByNotification) {
                extras["cd71"] = "true"
                extras["cd72"] = notificationCampaignName ?: ""
            } else {
                extras["cd71"] = "false"
                extras["cd72"] = ""
            }

            editorialAreaName?.also {
                extras["cd70"] = it
            }
        }

        playerSettings.apply {
            // In a binge, cd77, cd78 and cd80 take slugs, or empty when missing. cd79 is set only
            // when an action exists: CLICK gives "clicou" and anything else gives "timer". Outside
            // a binge only cd76 is written.
            if (isBinge) {
                extras["cd76"] = "true"
                extras["cd77"] = firstBingeMedia?.slug ?: ""
                extras["cd78"] = previousBingeMedia?.slug ?: ""
                extras["cd80"] = firstBingeMedia?.program?.slug ?: ""

                bingeAction?.also { action ->
                    extras["cd79"] = if(action == BingeAction.CLICK) "clicou" else "timer"
                }
            } else {
                extras["cd76"] = "false"
            }
        }

        // Applied last, so an entry keyed 71 with value "x" overwrites the cd71 set above.
        playerSettings.sessionDimensions.forEach { (i, v) ->
            extras["cd$i"] = v
        }
        return extras
    }
}
