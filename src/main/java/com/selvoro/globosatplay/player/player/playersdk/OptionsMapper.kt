/*
 * Builds the player SDK's Options from the app's Settings. from creates one HashMap and passes it
 * through a series of private map helpers, each writing one option key or a nested map. Most
 * nullable settings are simply omitted, while latitude/longitude and volume get fallback values.
 * Ad custom data is added only when ads are not disabled. The finished map is wrapped with the
 * media ID as the source.
 */
package com.selvoro.globosatplay.player.player.playersdk

import com.selvoro.globosatplay.playbackquality.Quality
import com.selvoro.globosatplay.player.player.Settings
import com.selvoro.globosatplay.player.player.plugins.SharePlugin
import com.selvoro.globosatplay.player.player.plugins.VolumePlugin
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.base.PlayerMimeType

import io.meltaria.player.base.MeltariaOption
import io.meltaria.player.base.Options

import java.util.HashMap

object OptionsMapper {

    /**
     * Written for both latitude and longitude whenever either coordinate is missing.
     */
    private const val INVALID_POSITION = 999.999

    fun from(settings: Settings): Options {
        val options = HashMap<String, Any>().also {
            mapLatLong(settings.latitude, settings.longitude, it)
            mapQuality(settings.quality, it)
            mapToken(settings.glbid, it)
            mapVolume(settings.volume, it)
            mapUA(settings.analyticsUA, it)
            mapClientId(settings.clientId, it)
            mapIsLoop(settings.isLoop, it)
            mapGAExtras(settings.userTier, settings.provider, settings.globoId, it)
            mapPosition(settings.position, it)
            mapIsAdDisabled(settings.isAdDisabled, it)
            mapBackButton(settings.hasBackButton, it)
            // Skipped when ads are disabled, so AD_CUSTOM_DATA is absent while DISABLE_ADS, set
            // just above, carries true.
            if (!settings.isAdDisabled) {
                mapCustomAds(
                    settings.platform, settings.mediaId, settings.mediaType, settings.mediaSubscription,
                    settings.globoId, settings.userType, it)
            }
            // Share keys are added only for non-null values; the inner it still refers to the
            // options map, because these lambda parameters are named url and message.
            settings.urlShare?.let { url -> mapShareUrl(url, it) }
            settings.messageShare?.let { message -> mapShareMessage(message, it) }
        }

        // The media ID is the source, tagged with the VIDEO_ID mime type, and the built map
        // becomes the option set.
        return Options(source = settings.mediaId, mimeType = PlayerMimeType.VIDEO_ID.value, options)
    }

    private fun mapBackButton(enable: Boolean, options: HashMap<String, Any>) {
        options[PlayerOption.ENABLE_BACK_BUTTON.value] = enable
    }

    /**
     * START_AT is set only for a positive position, divided by 1000: 90000.0 becomes 90.0. A null,
     * zero or negative position leaves the key unset.
     */
    private fun mapPosition(position: Double?, options: HashMap<String, Any>) {
        position?.let {
            if (it > 0)
                options[MeltariaOption.START_AT.value] = it/1000
        }
    }

    private fun mapShareUrl(shareUrl: String, options: HashMap<String, Any>) =
        options.put(SharePlugin.Options.URL.value, shareUrl)

    private fun mapShareMessage(shareMessage: String, options: HashMap<String, Any>) =
        options.put(SharePlugin.Options.MESSAGE.value, shareMessage)

    /**
     * Both coordinates must be non-null to be used; if only one is present, both keys still get
     * INVALID_POSITION.
     */
    private fun mapLatLong(latitude: Double?, longitude: Double?, options: HashMap<String, Any>) {
        if (latitude != null && longitude != null) {
            options[PlayerOption.LATITUDE.value] = latitude
            options[PlayerOption.LONGITUDE.value] = longitude
        } else {
            options[PlayerOption.LATITUDE.value] = INVALID_POSITION
            options[PlayerOption.LONGITUDE.value] = INVALID_POSITION
        }
    }

    /**
     * MAX, HIGH, MEDIUM and LOW map to the matching QualityOption value; AUTO or a null quality
     * leaves VIDEO_QUALITY out of the map.
     */
    private fun mapQuality(quality: Quality?, options: HashMap<String, Any>) {
        val qualityOption = quality?.let {
            when (quality) {
                Quality.MAX -> PlayerOption.QualityOption.MAX
                Quality.HIGH -> PlayerOption.QualityOption.HIGH
                Quality.MEDIUM -> PlayerOption.QualityOption.MID
                Quality.LOW -> PlayerOption.QualityOption.LOW
                Quality.AUTO -> null
            }
        }
        qualityOption?.let { options[PlayerOption.VIDEO_QUALITY.value] = it.value }
            ?: options.remove(PlayerOption.VIDEO_QUALITY.value)
    }

    /**
     * A null glbid leaves TOKEN unset; the same let-or-remove pattern is used for the analytics UA
     * and the client ID.
     */
    private fun mapToken(glbid: String?, options: HashMap<String, Any>) {
        glbid?.let { options[PlayerOption.TOKEN.value] = it }
            ?: options.remove(PlayerOption.TOKEN.value)
    }

    /**
     * A null volume defaults to 1f, so VOLUME is always present.
     */
    private fun mapVolume(volume: Float?, options: HashMap<String, Any>) {
        if (volume == null){
            options[VolumePlugin.Option.VOLUME.value] = 1f
        } else {
            options[VolumePlugin.Option.VOLUME.value] = volume
        }
    }

    private fun mapUA(analyticsUA: String?, options: HashMap<String, Any>) {
        analyticsUA?.let { options[PlayerOption.GA_PRODUCT_UA.value] = it }
            ?: options.remove(PlayerOption.GA_PRODUCT_UA.value)
    }

    private fun mapClientId(clientId: String?, options: HashMap<String, Any>) {
        clientId?.let { options[PlayerOption.GA_CLIENT_ID.value] = it }
            ?: options.remove(PlayerOption.GA_CLIENT_ID.value)
    }

    private fun mapIsLoop(isLoop: Boolean, options: HashMap<String, Any>) {
        options[MeltariaOption.LOOP.value] = isLoop
    }

    /**
     * GA_EXTRAS is always set, even to an empty map when all three values are null; each non-null
     * value goes in under its own fixed key.
     */
    private fun mapGAExtras(
        userTier: String?,
        provider: String?,
        accountId: String?,
        options: HashMap<String, Any>
    ) {
        val map = HashMap<String, Any>()
        userTier?.let { map["cd95"] = it }
        provider?.let { map["cd96"] = it }
        accountId?.let { map["cd97"] = it }
        options[PlayerOption.GA_EXTRAS.value] = map
    }

    private fun mapIsAdDisabled(isAdDisabled: Boolean, options: HashMap<String, Any>) {
        options[PlayerOption.DISABLE_ADS.value] = isAdDisabled
    }

    /**
     * Null fields are left out of the nested map; subscription is always present, as the string
     * true or false.
     */
    private fun mapCustomAds(
        platform: String?,
        mediaId: String?,
        mediaType: String?,
        mediaSubscription: Boolean,
        globoId: String?,
        userType: String?,
        options: HashMap<String, Any>
    ) {
        val map = HashMap<String, Any>()
        platform?.let { map[CustomAdKeys.PLATFORM.value] = it }
        mediaId?.let { map[CustomAdKeys.VIDEO_ID.value] = it }
        mediaType?.let { map[CustomAdKeys.VIDEO_TYPE.value] = it }
        globoId?.let { map[CustomAdKeys.GLOBO_ID.value] = it }
        userType?.let { map[CustomAdKeys.GLB_TYPE.value] = it }
        map[CustomAdKeys.SUBSCRIPTION.value] = mediaSubscription.toString()
        options[PlayerOption.AD_CUSTOM_DATA.value] = map
    }

    /**
     * String keys used inside the AD_CUSTOM_DATA map.
     */
    internal enum class CustomAdKeys(val value: String){
        PLATFORM("gp_platform"),
        VIDEO_ID("gp_video"),
        VIDEO_TYPE("gp_type"),
        SUBSCRIPTION("video_subscription"),
        GLOBO_ID("glb_id"),
        GLB_TYPE("glb_type")
    }

}
